package shared.platform.core.event.braze;

import com.brivirel.android.event.AppEvent;

/**
 * Logged when an in-app message without a creative reports its impression.
 */
public class NoCreativeImpressionEvent extends AppEvent {

    public NoCreativeImpressionEvent() {
        super("NoCreativeImpression");
    }
}
