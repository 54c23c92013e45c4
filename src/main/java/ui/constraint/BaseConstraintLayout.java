/*
 * Abstract ConstraintLayout that declares InsetsListener and passes context and attributes
 * straight to the parent constructor.
 */
package ui.constraint;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.InsetsListener;

public abstract class BaseConstraintLayout extends ConstraintLayout implements InsetsListener {

    public static final int DEFAULT_FLAGS;

    static {
        // Constant zero, set once when the class loads.
        DEFAULT_FLAGS = 0;
    }

    protected BaseConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
