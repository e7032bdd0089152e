// Stand-in for the sectioned-list library (io.github.luizgrp:sectionedrecyclerviewadapter), which no
// served registry carries. A RecyclerView adapter that lays out its sections one after another, each
// as its header row followed by its items.
package io.github.luizgrp.sectionedrecyclerviewadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.UUID

open class SectionedRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val sections = ArrayList<Section>()
    private val tags = ArrayList<String>()

    /** Adds [section] after the others and returns the tag it is kept under. */
    fun addSection(section: Section): String {
        sections.add(section)
        return UUID.randomUUID().toString().also { tags.add(it) }
    }

    fun removeAllSections() {
        sections.clear()
        tags.clear()
    }

    /** The sections by tag, in list order. */
    fun getCopyOfSectionsMap(): Map<String, Section> = LinkedHashMap<String, Section>().apply {
        tags.forEachIndexed { index, tag -> put(tag, sections[index]) }
    }

    fun getSectionForPosition(position: Int): Section = sections[locate(position).first]

    fun getAdapterForSection(section: Section): SectionAdapter = SectionAdapter(section)

    /** Positions of one section within the whole list. */
    inner class SectionAdapter(private val section: Section) {
        /** List position of the section's first row (its header, if it has one). */
        fun getSectionPosition(): Int {
            val index = sections.indexOf(section)
            require(index >= 0) { "Section is not in the adapter" }
            return sections.subList(0, index).sumOf { it.getSectionItemsTotal() }
        }
    }

    fun getSectionCount(): Int = sections.size

    override fun getItemCount(): Int = sections.sumOf { it.getSectionItemsTotal() }

    // View type = section index * 2, +1 for its items; so each section inflates its own layouts.
    override fun getItemViewType(position: Int): Int {
        val (index, offset) = locate(position)
        val isHeader = sections[index].hasHeader && offset == 0
        return index * 2 + if (isHeader) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val section = sections[viewType / 2]
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType % 2 == 0) {
            section.getHeaderViewHolder(inflater.inflate(section.sectionParameters.headerResourceId!!, parent, false))
        } else {
            section.getItemViewHolder(inflater.inflate(section.sectionParameters.itemResourceId!!, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (index, offset) = locate(position)
        val section = sections[index]
        if (section.hasHeader) {
            if (offset == 0) section.onBindHeaderViewHolder(holder) else section.onBindItemViewHolder(holder, offset - 1)
        } else {
            section.onBindItemViewHolder(holder, offset)
        }
    }

    /** Section index and the position within that section for a list position. */
    private fun locate(position: Int): Pair<Int, Int> {
        var start = 0
        sections.forEachIndexed { index, section ->
            val size = section.getSectionItemsTotal()
            if (position < start + size) return index to position - start
            start += size
        }
        throw IndexOutOfBoundsException("Invalid position $position")
    }
}
