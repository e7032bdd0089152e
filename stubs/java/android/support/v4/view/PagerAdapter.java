// Stand-in for the support library's PagerAdapter (com.android.support:support-v4, which this
// AndroidX build leaves out): material-calendarview 1.4.3's month and week adapters extend it. It is
// AndroidX's PagerAdapter under the old name.
package android.support.v4.view;

public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
