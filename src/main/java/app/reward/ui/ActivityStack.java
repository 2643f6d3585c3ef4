/*
 * Wraps the static Stack as a Collection: add, remove, iterator and size go straight to it, so
 * every other AbstractCollection method, such as contains or clear, also works on the shared
 * stack. Iteration runs bottom to top.
 */
package app.reward.ui;

import android.app.Activity;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Stack;

/**
 * The app's one stack of open screens. Every ActivityStack is a view of the static
 * {@link #activities}, so a screen added through ActivityStackHolder.activityStack and removed
 * through ActivityStack.INSTANCE leaves the same stack; the last element is the top screen.
 */
public class ActivityStack extends AbstractCollection<Activity> {

    public static final Stack<Activity> activities = new Stack<>();

    public static final ActivityStack INSTANCE = new ActivityStack();

    @Override
    public boolean add(Activity activity) {
        return activities.add(activity);
    }

    @Override
    public boolean remove(Object activity) {
        // Removes the first equal entry only, returning false if the activity is absent.
        return activities.remove(activity);
    }

    @Override
    public Iterator<Activity> iterator() {
        return activities.iterator();
    }

    @Override
    public int size() {
        return activities.size();
    }
}
