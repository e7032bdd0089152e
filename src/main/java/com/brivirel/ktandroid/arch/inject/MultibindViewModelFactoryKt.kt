package com.brivirel.ktandroid.arch.inject
