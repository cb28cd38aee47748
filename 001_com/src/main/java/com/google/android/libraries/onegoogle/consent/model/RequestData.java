/*
 * Wraps a ConsentRequest protobuf as a PrivacyPrimitiveData. Enablement, state code, flow type,
 * render mode and launch mode are delegated to PrivacyPrimitives. Display mode, timeout, primitive
 * proto and the logged PrimitiveEvent are computed here from the request's DisplaySettings,
 * RequestContent and RequestIdentity, each replaced by its DEFAULT_INSTANCE when null. Only the
 * request is parceled, encoded, hashed and compared.
 */
package com.google.android.libraries.onegoogle.consent.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import unnamed.Preconditions;
import unnamed.PrimitiveEvents;
import unnamed.LocaleEnums;
import unnamed.ConsentRequest;
import unnamed.RequestContent;
import unnamed.RequestIdentity;
import unnamed.ColorTheme;
import unnamed.DisplaySettings;
import unnamed.ConsentProtos;
import unnamed.PrimitiveProto;
import unnamed.PrimitiveSpec;
import unnamed.aocq;
import unnamed.aodn;
import unnamed.aodv;
import unnamed.FlowInfo;
import unnamed.UserLocaleInfo;
import unnamed.PrimitiveEvent;
import unnamed.PrivacyPrimitives;
import unnamed.PrivacyPrimitiveDataCreator;
import unnamed.RequestParceler;
import unnamed.RenderMode;
import unnamed.LaunchMode;
import unnamed.ConsentTimeouts;

public final class RequestData extends PrivacyPrimitiveData implements Parcelable {
    /**
     * Read with no null check by hashCode and every getter, so a null request fails when they are
     * called.
     */
    public final ConsentRequest request;
    /**
     * Constructed with 2, where ConfigData passes 0. This creator must read exactly what
     * writeToParcel writes.
     */
    public static final Parcelable.Creator CREATOR = new PrivacyPrimitiveDataCreator(2);

    public RequestData(ConsentRequest request) {
        this.request = request;
    }

    @Override
    public final boolean isEnabled() {
        return PrivacyPrimitives.isRequestEnabled(this.request);
    }

    @Override
    public final boolean isConsentRequired() {
        DisplaySettings displaySettings = this.request.displaySettings;
        if (displaySettings == null) {
            displaySettings = DisplaySettings.DEFAULT_INSTANCE;
        }
        int displayMode = Preconditions.uiModeForNumber(displaySettings.displayMode);
        // Same rule as ConfigData: false only when the mapped display mode is 3, so a missing
        // displaySettings falls back to the default instance's mode.
        return displayMode != 3;
    }

    @Override
    public final int getStateCode(boolean proceedEnabled) {
        // No prefetched-screen shortcut exists here; the state code is entirely decided by
        // PrivacyPrimitives from the request and the flag.
        return PrivacyPrimitives.requestStateCode(this.request, proceedEnabled);
    }

    @Override
    public final int getFlowType() {
        return PrivacyPrimitives.requestFlowType(this.request);
    }

    @Override
    public final int getDisplayMode() {
        DisplaySettings displaySettings = this.request.displaySettings;
        if (displaySettings == null) {
            displaySettings = DisplaySettings.DEFAULT_INSTANCE;
        }
        int displayMode = Preconditions.uiModeForNumber(displaySettings.displayMode);
        // A mapped 0 becomes 1 and returns 1, a mapped 2 returns 2, and 3 or higher returns 3.
        if (displayMode == 0) {
            displayMode = 1;
        }
        switch (displayMode - 1) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 3;
        }
    }

    @Override
    public final RenderMode getRenderMode() {
        return PrivacyPrimitives.requestRenderMode(this.request);
    }

    @Override
    public final LaunchMode getLaunchMode(boolean darkLaunchEnabled) {
        return PrivacyPrimitives.requestLaunchMode(this.request, darkLaunchEnabled);
    }

    @Override
    public final long getTimeout(Context context, String pyvToken) {
        long timeoutMs;
        // Rejects a null context up front, even when an explicit timeout makes the context
        // unnecessary.
        context.getClass();
        LaunchMode launchMode = getLaunchMode(false);
        DisplaySettings displaySettings = this.request.displaySettings;
        if (displaySettings == null) {
            displaySettings = DisplaySettings.DEFAULT_INSTANCE;
        }
        // Presence bit value 64 gives a stored timeoutMs priority, used directly as a long.
        // Otherwise DARK_LAUNCH gets a fixed 120000 and other modes ask ConsentTimeouts with the
        // context and pyvToken.
        if ((displaySettings.presenceBits & 64) != 0) {
            DisplaySettings displaySettings2 = this.request.displaySettings;
            if (displaySettings2 == null) {
                displaySettings2 = DisplaySettings.DEFAULT_INSTANCE;
            }
            timeoutMs = displaySettings2.timeoutMs;
        } else if (launchMode == LaunchMode.DARK_LAUNCH) {
            timeoutMs = 120000L;
        } else if (launchMode == LaunchMode.PRELOAD) {
            timeoutMs = ConsentTimeouts.preloadTimeoutMs(context, pyvToken);
        } else {
            timeoutMs = ConsentTimeouts.defaultTimeoutMs(context, pyvToken);
        }
        return timeoutMs;
    }

    @Override
    public final PrimitiveProto getProto() {
        PrimitiveProto primitiveProto;
        RequestContent content = this.request.content;
        if (content == null) {
            content = RequestContent.DEFAULT_INSTANCE;
        }
        // Bit value 256 in presenceBits selects the structured primitiveSpec. Without it, the raw
        // primitiveBytes are parsed as a PrimitiveProto instead.
        if ((content.presenceBits & 256) != 0) {
            RequestContent content2 = this.request.content;
            if (content2 == null) {
                content2 = RequestContent.DEFAULT_INSTANCE;
            }
            PrimitiveSpec primitiveSpec = content2.primitiveSpec;
            if (primitiveSpec == null) {
                primitiveSpec = PrimitiveSpec.DEFAULT_INSTANCE;
            }
            primitiveSpec.getClass();
            primitiveProto = ConsentProtos.toPrimitiveProto(primitiveSpec);
        } else {
            RequestContent content3 = this.request.content;
            if (content3 == null) {
                content3 = RequestContent.DEFAULT_INSTANCE;
            }
            aocq primitiveBytes = content3.primitiveBytes;
            primitiveProto = (PrimitiveProto) aodv.parseFrom(PrimitiveProto.DEFAULT_INSTANCE, primitiveBytes);
            primitiveProto.getClass();
        }
        return primitiveProto;
    }

    @Override
    public final PrimitiveEvent buildProto(UserLocaleInfo userLocale, FlowInfo flow) {
        aodn protoBuilder = PrimitiveEvent.DEFAULT_INSTANCE.createBuilder();
        protoBuilder.getClass();
        // Consent state is taken from the request itself rather than from its identity message,
        // with a mapped 0 logged as 1.
        int consentState = ConsentProtos.consentStateForNumber(this.request.consentState);
        if (consentState == 0) {
            consentState = 1;
        }
        PrimitiveEvents.setConsentState(consentState, protoBuilder);
        RequestIdentity identity = this.request.identity;
        if (identity == null) {
            identity = RequestIdentity.DEFAULT_INSTANCE;
        }
        int theme = Preconditions.themeForNumber(identity.theme);
        if (theme == 0) {
            theme = 1;
        }
        PrimitiveEvents.setTheme(theme, protoBuilder);
        RequestContent content = this.request.content;
        if (content == null) {
            content = RequestContent.DEFAULT_INSTANCE;
        }
        PrimitiveEvents.setContentKey(content.contentKey, protoBuilder);
        RequestContent content2 = this.request.content;
        if (content2 == null) {
            content2 = RequestContent.DEFAULT_INSTANCE;
        }
        int language = LocaleEnums.languageForNumber(content2.language);
        if (language == 0) {
            language = 1;
        }
        PrimitiveEvents.setLanguage(language, protoBuilder);
        // Country is only set when a locale is supplied. Context type below follows the same rule
        // for flow.
        if (userLocale != null) {
            int country = LocaleEnums.countryForNumber(userLocale.country);
            if (country == 0) {
                country = 1;
            }
            PrimitiveEvents.setCountry(country, protoBuilder);
        }
        PrimitiveEvents.setPrimitiveType(getPrimitiveType(), protoBuilder);
        if (flow != null) {
            int contextType = Preconditions.contextTypeForNumber(flow.contextType);
            if (contextType == 0) {
                contextType = 1;
            }
            PrimitiveEvents.setContextType(contextType, protoBuilder);
        }
        DisplaySettings displaySettings = this.request.displaySettings;
        if (displaySettings == null) {
            displaySettings = DisplaySettings.DEFAULT_INSTANCE;
        }
        PrimitiveEvents.setUiVariant(displaySettings.uiVariant, protoBuilder);
        DisplaySettings displaySettings2 = this.request.displaySettings;
        if (displaySettings2 == null) {
            displaySettings2 = DisplaySettings.DEFAULT_INSTANCE;
        }
        // Unknown stored numbers give null from forNumber and fall back to
        // COLOR_THEME_UNSPECIFIED. The enum's ordinal, not its wire number, is what gets mapped
        // next.
        ColorTheme colorTheme = ColorTheme.forNumber(displaySettings2.colorTheme);
        if (colorTheme == null) {
            colorTheme = ColorTheme.COLOR_THEME_UNSPECIFIED;
        }
        colorTheme.getClass();
        int colorThemeCode = Preconditions.uiModeForNumber(colorTheme.ordinal());
        if (colorThemeCode == 0) {
            colorThemeCode = 1;
        }
        PrimitiveEvents.setColorTheme(colorThemeCode, protoBuilder);
        DisplaySettings displaySettings3 = this.request.displaySettings;
        if (displaySettings3 == null) {
            displaySettings3 = DisplaySettings.DEFAULT_INSTANCE;
        }
        int storedDisplayMode = Preconditions.uiModeForNumber(displaySettings3.displayMode);
        if (storedDisplayMode == 0) {
            storedDisplayMode = 1;
        }
        // The zero-based stored value is mapped again before it is logged.
        int displayMode = Preconditions.uiModeForNumber(storedDisplayMode - 1);
        if (displayMode == 0) {
            displayMode = 1;
        }
        PrimitiveEvents.setDisplayMode(displayMode, protoBuilder);
        RequestContent content3 = this.request.content;
        if (content3 == null) {
            content3 = RequestContent.DEFAULT_INSTANCE;
        }
        String contentName = content3.contentName;
        // Throws on a null contentName before the builder is touched.
        contentName.getClass();
        // copyOnWrite is the protobuf-lite step that gives the builder its own instance before
        // fields are written directly. Bit 1024 marks contentName as present.
        protoBuilder.copyOnWrite();
        PrimitiveEvent protoInstance = (PrimitiveEvent) protoBuilder.instance;
        protoInstance.presenceBits |= 1024;
        protoInstance.contentName = contentName;
        RequestContent content4 = this.request.content;
        if (content4 == null) {
            content4 = RequestContent.DEFAULT_INSTANCE;
        }
        // Content option is copied unchanged, then the event is built from everything set above.
        PrimitiveEvents.setContentOption(content4.contentOption, protoBuilder);
        return PrimitiveEvents.build(protoBuilder);
    }

    @Override
    public final String toBase64() {
        // Same URL-safe, unwrapped Base64 as ConfigData, applied to the request bytes.
        byte[] byteArray = this.request.toByteArray();
        String encoded = Base64.encodeToString(byteArray, Base64.URL_SAFE | Base64.NO_WRAP);
        encoded.getClass();
        return encoded;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.getClass();
        // Only the request is written, and the creator reads it back through the same parceler.
        RequestParceler.INSTANCE.parceler.write(this.request, parcel);
    }

    public final String toString() {
        return "RequestData(request=" + this.request + ")";
    }

    public final int hashCode() {
        // Reuses the request's hash, which matches equals comparing only the request.
        return this.request.hashCode();
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equal only to another RequestData whose request compares equal, so a ConfigData never
        // matches.
        return (other instanceof RequestData) && Preconditions.areEqual(this.request, ((RequestData) other).request);
    }
}
