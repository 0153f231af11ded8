package elvelor.core.dexbuild.org;

import android.view.View;

public abstract class ViewTags {

    /**
     * Uses the keyed tag slot, so the view's plain tag is left untouched.
     */
    public static final void setViewTag(View v, ViewTreeOwner owner) {
        v.setTag(TagIds.viewTreeOwner, owner);
    }
}
