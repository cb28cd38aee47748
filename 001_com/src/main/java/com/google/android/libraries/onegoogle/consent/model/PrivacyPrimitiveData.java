/*
 * Defines what each consent primitive must report: enablement, state and flow codes, display,
 * render and launch modes, a timeout, its protos and a Base64 form. It also requires the primitive
 * to be Parcelable. The primitive type is derived here from getRenderMode, so every subclass
 * reports it the same way.
 */
package com.google.android.libraries.onegoogle.consent.model;

import android.content.Context;
import android.os.Parcelable;

import unnamed.PrimitiveProto;
import unnamed.FlowInfo;
import unnamed.UserLocaleInfo;
import unnamed.PrimitiveEvent;
import unnamed.bdby;
import unnamed.RenderMode;
import unnamed.LaunchMode;

public abstract class PrivacyPrimitiveData implements Parcelable {
    public abstract boolean isEnabled();

    public abstract boolean isConsentRequired();

    public abstract int getStateCode(boolean proceedEnabled);

    public abstract int getFlowType();

    public abstract int getDisplayMode();

    public abstract RenderMode getRenderMode();

    public abstract LaunchMode getLaunchMode(boolean darkLaunchEnabled);

    public abstract long getTimeout(Context context, String pyvToken);

    public abstract PrimitiveProto getProto();

    public abstract PrimitiveEvent buildProto(UserLocaleInfo userLocale, FlowInfo flow);

    public abstract String toBase64();

    /**
     * Ordinal 0 gives 4 and ordinal 1 gives 3. Any other render mode ordinal throws bdby.
     */
    public final int getPrimitiveType() {
        switch (getRenderMode().ordinal()) {
            case 0:
                return 4;
            case 1:
                return 3;
            default:
                throw new bdby();
        }
    }
}
