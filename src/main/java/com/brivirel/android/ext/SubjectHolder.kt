package com.brivirel.android.ext

import com.brivirel.android.houston.SimpleAttribution
import io.reactivex.subjects.AsyncSubject

/**
 * Holds the attribution subjects: the first one delivers the attribution,
 * the second one delivers reattributions.
 */
class SubjectHolder {

    /**
     * Both subjects are created once per holder; the init flows reach them through
     * ConfigKeys.subjectHolder().
     */
    val firstSubject = AsyncSubject.create<SimpleAttribution>()
    val secondSubject = AsyncSubject.create<SimpleAttribution>()

}
