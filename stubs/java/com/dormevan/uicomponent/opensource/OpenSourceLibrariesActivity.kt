// Stand-in for the maker's open-source libraries screen (a UI component library that is not
// available): lists the libraries the app is built with.
package com.dormevan.uicomponent.opensource

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.flight.tracker.R

class OpenSourceLibrariesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val libraries = resources.getStringArray(R.array.open_source_libraries)
        setContentView(ListView(this).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, libraries)
        })
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, OpenSourceLibrariesActivity::class.java))
        }
    }
}
