/*
 * Base optimizer whose open methods all do nothing, with a factory that tries to create the
 * extended subclass by reflection and returns a plain stub if that fails.
 */
package com.brivirel.ads

import android.app.Activity
import android.content.Context

import com.ads.config.global.GlobalConfig
import com.ads.config.optimizer.OptimizerConfig

open class OptimizerStub constructor(protected var mContext: Context) {

    companion object {
        // Falls back to the plain stub when the extended optimizer can't be created.
        @JvmStatic
        fun getInstance(context: Context): OptimizerStub {
            try {
                // Because the call goes through reflection, any Error or Exception from creating
                // the subclass, including one thrown inside its constructor, falls back to the
                // stub.
                return OptimizerExtended::class.java.getDeclaredMethod("getInstance", Context::class.java).invoke(null, context) as OptimizerStub
            } catch (e: Error) {
                AdLogger.d("OptimizerStub", e.message, e)
            } catch (e: Exception) {
                AdLogger.d("OptimizerStub", e.message, e)
            }
            return OptimizerStub(context)
        }
    }

    open fun applyConfig(config: GlobalConfig) {
    }

    open fun enableTestAds() {
    }

    open fun init(config: OptimizerConfig, initializationListener: InitializationListener? = null, appActivities: Set<Class<out Activity>>) {
    }
}
