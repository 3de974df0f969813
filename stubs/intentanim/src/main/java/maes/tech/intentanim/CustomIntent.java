// Stand-in for the intent-animation library (not served by any registry): plays Android's built-in transitions.
package maes.tech.intentanim;

import android.app.Activity;
import android.content.Context;

/**
 * "left-to-right" slides the new screen in from the left. Android has no built-in slide in from
 * the right, so "right-to-left" cross-fades, as "fadein-to-fadeout" does. Any other type, or a
 * context that is not an Activity, leaves the default transition.
 */
public class CustomIntent {

    public static void customType(Context context, String animType) {
        if (!(context instanceof Activity) || animType == null) {
            return;
        }
        Activity activity = (Activity) context;
        switch (animType) {
            case "left-to-right":
                activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case "right-to-left":
            case "fadein-to-fadeout":
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            default:
                break;
        }
    }
}
