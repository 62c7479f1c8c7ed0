/*
 * Queues a meal-tag write carrying one boxed tag value, with an Integer-typed listener.
 */
package operation;

import android.content.Context;

import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

public class WriteMealTagStackItem extends OperationStackItem<Integer> {
    /**
     * Stored as given: this class rejects neither null nor an unknown tag number.
     */
    private final Integer mealTag;

    public WriteMealTagStackItem(Context context, OneTouchDevice device, CompletionListener<Integer> listener, Integer mealTag) {
        super(context, device, listener);
        this.mealTag = mealTag;
    }

    @Override
    public OperationType getOperationType() {
        return OperationType.WRITING_MEAL_TAG;
    }

    public Integer getMealTag() {
        return mealTag;
    }
}
