package ui.constraint;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.InsetsListener;

/**
 * Base for constraint layouts that also receive insets through InsetsListener.
 */
public abstract class BaseConstraintLayout extends ConstraintLayout implements InsetsListener {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected BaseConstraintLayout() {
        super(null, null);
    }
}
