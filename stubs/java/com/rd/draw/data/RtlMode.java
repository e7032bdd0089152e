// Stand-in for the page indicator library (com.rd), which no served registry carries: the
// right-to-left modes the app passes to its indicator.
package com.rd.draw.data;

public enum RtlMode {
    On, Off, Auto
}
