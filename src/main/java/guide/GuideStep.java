/*
 * Immutable value pairing an int text with a GuideAction, with equality, hashing and a string form
 * over both fields.
 */
package guide;

import com.zenvavio.prayertime.module.tips.GuideAction;

public final class GuideStep {
    public final int text;
    public final GuideAction action;

    public GuideStep(int text, GuideAction action) {
        this.text = text;
        this.action = action;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GuideStep)) {
            return false;
        }
        GuideStep other = (GuideStep) o;
        // action is compared with ==, so two steps are equal only when they hold the same
        // GuideAction instance or both hold null.
        return text == other.text && action == other.action;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combine; e.g. text 5 with a null action gives 5*31 + 0 = 155.
        int result = Integer.hashCode(text) * 31;
        return result + (action == null ? 0 : action.hashCode());
    }

    @Override
    public final String toString() {
        return "GuideStep(text=" + text + ", action=" + action + ")";
    }
}
