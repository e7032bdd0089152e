// Stand-in for the support library's SparseArrayCompat (com.android.support:support-v4, which this
// AndroidX build leaves out): material-calendarview 1.4.3 keeps its day views in one. It is
// AndroidX's SparseArrayCompat under the old name.
package android.support.v4.util;

public class SparseArrayCompat<E> extends androidx.collection.SparseArrayCompat<E> {
}
