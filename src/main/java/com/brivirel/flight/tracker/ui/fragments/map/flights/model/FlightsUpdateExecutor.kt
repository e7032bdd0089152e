/*
 * Runs FlightsTask jobs one at a time on a single dedicated thread. start opens a channel with a
 * buffer of one and a consumer that runs each task to completion with runBlocking before taking
 * the next. addToQueue sends from its own coroutine, which suspends while the buffer is full, so
 * the tasks wait in line.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model

import com.brivirel.flight.tracker.ui.fragments.map.flights.model.tasks.FlightsTask

import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

import timber.log.Timber

class FlightsUpdateExecutor : CoroutineScope {

    override val coroutineContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher() + SupervisorJob()

    private var executorChannel: Channel<FlightsTask>? = null

    /**
     * Must be called before addToQueue, because a task sent while no channel is set is dropped.
     */
    fun start() {
        val newChannel = Channel<FlightsTask>(1)
        launch {
            newChannel.consumeEach {
                Timber.tag("REAL_TRACK").d("consume task $it")
                runBlocking {
                    it.doTask()
                }
            }
        }
        executorChannel = newChannel
    }

    fun stop() {
        // Cancelling the children ends the consumer and any senders still waiting, and cancelling
        // the channel discards buffered tasks.
        coroutineContext.cancelChildren()
        executorChannel?.cancel()
        executorChannel?.close()
        executorChannel = null
    }

    fun addToQueue(task: FlightsTask) {
        launch {
            executorChannel?.send(task)
        }
    }

}
