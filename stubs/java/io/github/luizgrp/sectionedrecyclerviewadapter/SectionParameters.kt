// Stand-in for the sectioned-list library (io.github.luizgrp:sectionedrecyclerviewadapter), which no
// served registry carries. Holds the layouts a Section inflates for its header and its items.
package io.github.luizgrp.sectionedrecyclerviewadapter

import androidx.annotation.LayoutRes

class SectionParameters private constructor(builder: Builder) {

    @LayoutRes
    val itemResourceId: Int? = builder.itemResourceId

    @LayoutRes
    val headerResourceId: Int? = builder.headerResourceId

    class Builder internal constructor() {
        internal var itemResourceId: Int? = null
        internal var headerResourceId: Int? = null

        fun itemResourceId(@LayoutRes id: Int) = apply { itemResourceId = id }

        fun headerResourceId(@LayoutRes id: Int) = apply { headerResourceId = id }

        fun build() = SectionParameters(this)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
