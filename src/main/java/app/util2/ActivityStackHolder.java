/*
 * Searches one shared ActivityStack, either for the first activity whose class simple name matches
 * a requested class or for the last-added one as the top.
 */
package app.util2;

import android.app.Activity;

import app.reward.ui.ActivityStack;

public class ActivityStackHolder {

    public static final ActivityStack activityStack = new ActivityStack();

    public static Activity getActivity(Class<? extends Activity> classType) {
        if (activityStack.isEmpty()) {
            return null;
        }

        for (Activity element : activityStack) {
            if (element != null) {
                Class<?> elementClass = element.getClass();

                if (elementClass != null && classType != null) {
                    // Matching by simple name treats same-named activity classes in different
                    // packages as equal, and a null classType never matches.
                    if (elementClass.getSimpleName().equals(classType.getSimpleName())) {
                        return element;
                    }
                }
            }
        }
        return null;
    }

    public static Activity getTopActivity() {
        return activityStack.isEmpty() ? null : ActivityStack.activities.lastElement();
    }
}
