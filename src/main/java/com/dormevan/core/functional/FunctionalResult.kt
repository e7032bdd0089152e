package com.dormevan.core.functional

/**
 * Outcome of an operation: either a value or an error, never both.
 */
sealed class FunctionalResult<out E, out V> {
    data class SuccessResult<out V>(val value: V) : FunctionalResult<Nothing, V>()

    data class FailureResult<out E>(val error: E) : FunctionalResult<E, Nothing>()

    companion object {
        @Suppress("FunctionName")
        fun <V> Success(value: V): FunctionalResult<Nothing, V> = SuccessResult(value)

        @Suppress("FunctionName")
        fun <E> Failure(error: E): FunctionalResult<E, Nothing> = FailureResult(error)
    }
}

/**
 * The value of a success, or null for a failure.
 */
fun <E, V> FunctionalResult<E, V>.getOrNull(): V? = (this as? FunctionalResult.SuccessResult)?.value

/**
 * Runs [block] and wraps what it returns, or the exception it throws.
 */
fun <V> functionalResultOf(block: () -> V): FunctionalResult<Throwable, V> =
    try {
        FunctionalResult.Success(block())
    } catch (e: Exception) {
        FunctionalResult.Failure(e)
    }
