/*
 * Wraps a ConsentConfig protobuf, plus an optional PrefetchedConsentScreen, as a
 * PrivacyPrimitiveData that can be sent in a Parcel. Most methods read a nested message of the
 * config and use that message type's DEFAULT_INSTANCE when the field is null. They then map its
 * stored number through a helper, replacing a result of 0 with 1 before using it. buildProto puts
 * these values, together with the caller's locale and flow info, into a PrimitiveEvent builder.
 * toBase64 and writeToParcel serialize the config. The prefetched screen is used only by
 * getStateCode, writeToParcel, toString, hashCode and equals.
 */
package com.google.android.libraries.onegoogle.consent.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.google.protobuf.MessageLite;

import unnamed.Preconditions;
import unnamed.PrimitiveEvents;
import unnamed.LocaleEnums;
import unnamed.ConfigIdentity;
import unnamed.RenderConfig;
import unnamed.PrefetchedConsentScreen;
import unnamed.FlowConfig;
import unnamed.ConsentConfig;
import unnamed.ConfigContent;
import unnamed.ConfigPrimitive;
import unnamed.ConsentProtos;
import unnamed.PrimitiveProto;
import unnamed.PrimitiveSpec;
import unnamed.aodc;
import unnamed.aodn;
import unnamed.aohh;
import unnamed.FlowInfo;
import unnamed.UserLocaleInfo;
import unnamed.PrimitiveEvent;
import unnamed.bdby;
import unnamed.ProtoParceler;
import unnamed.PrivacyPrimitives;
import unnamed.PrivacyPrimitiveDataCreator;
import unnamed.RenderMode;
import unnamed.ScreenParceler;
import unnamed.LaunchMode;
import unnamed.ConfigParceler;
import unnamed.ConsentTimeouts;

public final class ConfigData extends PrivacyPrimitiveData implements Parcelable {
    /**
     * Read with no null check by hashCode and the config-based getters, so a null config fails
     * only when one of them is called.
     */
    public final ConsentConfig config;
    /**
     * May be null. When it is set, getStateCode returns 5 whatever the launch mode. writeToParcel
     * writes it as raw message bytes, or as a null array when absent.
     */
    private final PrefetchedConsentScreen prefetchedConsentScreen;
    /**
     * Constructed with 0, where RequestData passes 2. Under the Parcelable contract, whatever this
     * creator reads must match the order writeToParcel writes.
     */
    public static final Parcelable.Creator CREATOR = new PrivacyPrimitiveDataCreator(0);

    /**
     * Stores both arguments as given, without validating or copying them.
     */
    public ConfigData(ConsentConfig config, PrefetchedConsentScreen prefetchedConsentScreen) {
        this.config = config;
        this.prefetchedConsentScreen = prefetchedConsentScreen;
    }

    @Override
    public final boolean isEnabled() {
        // Returns a constant, while RequestData asks PrivacyPrimitives whether its request is
        // enabled.
        return true;
    }

    @Override
    public final boolean isConsentRequired() {
        // A config without a flowConfig still yields a mode, taken from the default instance.
        FlowConfig flowConfig = this.config.flowConfig;
        if (flowConfig == null) {
            flowConfig = FlowConfig.DEFAULT_INSTANCE;
        }
        int displayMode = Preconditions.uiModeForNumber(flowConfig.displayMode);
        // Consent counts as required for every mapped mode except 3. For example, a mapped 0, 1 or
        // 2 all return true.
        return displayMode != 3;
    }

    @Override
    public final int getStateCode(boolean proceedEnabled) {
        // The prefetched-screen check comes first, so getLaunchMode is not called at all when a
        // screen is present.
        if (this.prefetchedConsentScreen != null) {
            return 5;
        }
        // The caller's flag is passed on as darkLaunchEnabled. Ordinal 0 gives 2, ordinal 2 gives
        // 6, ordinals 1 and 3 give 3, and any other ordinal throws bdby.
        switch (getLaunchMode(proceedEnabled).ordinal()) {
            case 0:
                return 2;
            case 2:
                return 6;
            case 1:
            case 3:
                return 3;
            default:
                throw new bdby();
        }
    }

    @Override
    public final int getFlowType() {
        throw new NullPointerException();
    }

    @Override
    public final int getDisplayMode() {
        FlowConfig flowConfig = this.config.flowConfig;
        if (flowConfig == null) {
            flowConfig = FlowConfig.DEFAULT_INSTANCE;
        }
        int displayMode = Preconditions.uiModeForNumber(flowConfig.displayMode);
        // Trace: a mapped 0 is turned into 1, so 0 and 1 both reach case 0 and return 1. A mapped
        // 2 returns 2, and 3 or anything higher returns 3.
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
        // The render config is read only when renderCase equals 6. In any other case, the
        // renderType of the default instance is mapped instead.
        int renderMode = Preconditions.renderTypeForNumber((this.config.renderCase == 6 ? (RenderConfig) this.config.render : RenderConfig.DEFAULT_INSTANCE).renderType);
        if (renderMode == 0) {
            renderMode = 1;
        }
        // Only a mapped 3 selects NATIVE. For example, a mapped 0 becomes 1, goes to case 0, falls
        // to default and gives WEBVIEW.
        switch (renderMode - 1) {
            case 2:
                return RenderMode.NATIVE;
            default:
                return RenderMode.WEBVIEW;
        }
    }

    @Override
    public final LaunchMode getLaunchMode(boolean darkLaunchEnabled) {
        // Delegates with the whole config, so the launch rules live in PrivacyPrimitives and are
        // shared with no state of this object besides config.
        return PrivacyPrimitives.configLaunchMode(this.config, darkLaunchEnabled);
    }

    @Override
    public final long getTimeout(Context context, String pyvToken) {
        long timeoutMs;
        // Throws NullPointerException on a null context before any branch runs, including the
        // branches that do not use the context.
        context.getClass();
        // The launch mode is computed with darkLaunchEnabled false, whatever flag getStateCode was
        // given.
        LaunchMode launchMode = getLaunchMode(false);
        FlowConfig flowConfig = this.config.flowConfig;
        if (flowConfig == null) {
            flowConfig = FlowConfig.DEFAULT_INSTANCE;
        }
        // Branch order sets the priority. A flowConfig whose presenceBits has bit value 8 set uses
        // its own timeout message; otherwise DARK_LAUNCH gets a fixed value, PRELOAD and every
        // other mode ask ConsentTimeouts.
        if ((flowConfig.presenceBits & 8) != 0) {
            FlowConfig flowConfig2 = this.config.flowConfig;
            if (flowConfig2 == null) {
                flowConfig2 = FlowConfig.DEFAULT_INSTANCE;
            }
            aodc timeout = flowConfig2.timeout;
            if (timeout == null) {
                // A flowConfig flagged as having a timeout but with a null timeout field falls
                // back to aodc.a, and the result of aohh.b on it is returned.
                timeout = aodc.a;
            }
            timeoutMs = aohh.b(timeout);
        } else if (launchMode == LaunchMode.DARK_LAUNCH) {
            // A fixed 120000 that ignores both context and pyvToken.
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
        // Both levels fall back to their default instances, so a config with no primitive still
        // converts, using the default PrimitiveSpec.
        ConfigPrimitive primitive = this.config.primitive;
        if (primitive == null) {
            primitive = ConfigPrimitive.DEFAULT_INSTANCE;
        }
        PrimitiveSpec primitiveSpec = primitive.primitiveSpec;
        if (primitiveSpec == null) {
            primitiveSpec = PrimitiveSpec.DEFAULT_INSTANCE;
        }
        primitiveSpec.getClass();
        return ConsentProtos.toPrimitiveProto(primitiveSpec);
    }

    @Override
    public final PrimitiveEvent buildProto(UserLocaleInfo userLocale, FlowInfo flow) {
        // Fields are set on this one builder in a fixed sequence and built at the end. Each
        // enum-like value that maps to 0 is logged as 1.
        aodn protoBuilder = PrimitiveEvent.DEFAULT_INSTANCE.createBuilder();
        protoBuilder.getClass();
        ConfigIdentity identity = this.config.identity;
        if (identity == null) {
            identity = ConfigIdentity.DEFAULT_INSTANCE;
        }
        // Consent state comes from the config's identity, where RequestData reads it from the
        // request itself.
        int consentState = ConsentProtos.consentStateForNumber(identity.consentState);
        if (consentState == 0) {
            consentState = 1;
        }
        PrimitiveEvents.setConsentState(consentState, protoBuilder);
        ConfigIdentity identity2 = this.config.identity;
        if (identity2 == null) {
            identity2 = ConfigIdentity.DEFAULT_INSTANCE;
        }
        int theme = Preconditions.themeForNumber(identity2.theme);
        if (theme == 0) {
            theme = 1;
        }
        PrimitiveEvents.setTheme(theme, protoBuilder);
        ConfigContent content = this.config.content;
        if (content == null) {
            content = ConfigContent.DEFAULT_INSTANCE;
        }
        PrimitiveEvents.setContentKey(content.contentKey, protoBuilder);
        ConfigContent content2 = this.config.content;
        if (content2 == null) {
            content2 = ConfigContent.DEFAULT_INSTANCE;
        }
        int language = LocaleEnums.languageForNumber(content2.language);
        if (language == 0) {
            language = 1;
        }
        PrimitiveEvents.setLanguage(language, protoBuilder);
        // Without a userLocale the country is left unset on the builder rather than defaulted.
        if (userLocale != null) {
            int country = LocaleEnums.countryForNumber(userLocale.country);
            if (country == 0) {
                country = 1;
            }
            PrimitiveEvents.setCountry(country, protoBuilder);
        }
        // Derived from getRenderMode through the base class, so a NATIVE config logs 3 and a
        // WEBVIEW config logs 4.
        PrimitiveEvents.setPrimitiveType(getPrimitiveType(), protoBuilder);
        // Context type is set only when a flow is supplied, with a mapped 0 logged as 1.
        if (flow != null) {
            int contextType = Preconditions.contextTypeForNumber(flow.contextType);
            if (contextType == 0) {
                contextType = 1;
            }
            PrimitiveEvents.setContextType(contextType, protoBuilder);
        }
        FlowConfig flowConfig = this.config.flowConfig;
        if (flowConfig == null) {
            flowConfig = FlowConfig.DEFAULT_INSTANCE;
        }
        // uiVariant is copied as stored, without mapping.
        PrimitiveEvents.setUiVariant(flowConfig.uiVariant, protoBuilder);
        FlowConfig flowConfig2 = this.config.flowConfig;
        if (flowConfig2 == null) {
            flowConfig2 = FlowConfig.DEFAULT_INSTANCE;
        }
        int storedColorTheme = Preconditions.uiModeForNumber(flowConfig2.colorTheme);
        if (storedColorTheme == 0) {
            storedColorTheme = 1;
        }
        // The zero-based stored value is mapped again before it is logged.
        int colorTheme = Preconditions.uiModeForNumber(storedColorTheme - 1);
        if (colorTheme == 0) {
            colorTheme = 1;
        }
        PrimitiveEvents.setColorTheme(colorTheme, protoBuilder);
        FlowConfig flowConfig3 = this.config.flowConfig;
        if (flowConfig3 == null) {
            flowConfig3 = FlowConfig.DEFAULT_INSTANCE;
        }
        // Trace: if the first mapping gives 3, the logged value is uiModeForNumber(2); a first
        // mapping of 0 becomes 1 and logs uiModeForNumber(0), or 1 if that is 0.
        int storedDisplayMode = Preconditions.uiModeForNumber(flowConfig3.displayMode);
        if (storedDisplayMode == 0) {
            storedDisplayMode = 1;
        }
        int displayMode = Preconditions.uiModeForNumber(storedDisplayMode - 1);
        if (displayMode == 0) {
            displayMode = 1;
        }
        PrimitiveEvents.setDisplayMode(displayMode, protoBuilder);
        ConfigContent content3 = this.config.content;
        if (content3 == null) {
            content3 = ConfigContent.DEFAULT_INSTANCE;
        }
        // The content option is copied unchanged, then the builder is finished into the event.
        PrimitiveEvents.setContentOption(content3.contentOption, protoBuilder);
        return PrimitiveEvents.build(protoBuilder);
    }

    @Override
    public final String toBase64() {
        // Only the config is encoded. The prefetched screen is not part of this string.
        byte[] byteArray = this.config.toByteArray();
        // This uses '-' and '_' instead of '+' and '/', adds no line breaks, and keeps padding.
        String encoded = Base64.encodeToString(byteArray, Base64.URL_SAFE | Base64.NO_WRAP);
        encoded.getClass();
        return encoded;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are placed in the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.getClass();
        // The config goes first and the screen bytes second, so anything reading the parcel must
        // take them in this order.
        ConfigParceler.INSTANCE.parceler.write(this.config, parcel);
        // The screen parceler is only loaded; the screen itself is written inline as bytes.
        ProtoParceler screenParceler = ScreenParceler.INSTANCE.parceler;
        MessageLite screen = this.prefetchedConsentScreen;
        // With no screen, writeByteArray(null) records a null array rather than an empty one, so
        // absence survives the round trip.
        parcel.writeByteArray(screen != null ? screen.toByteArray() : null);
    }

    public final String toString() {
        return "ConfigData(config=" + this.config + ", prefetchedConsentScreen=" + this.prefetchedConsentScreen + ")";
    }

    public final int hashCode() {
        // Standard 31-multiplier combination, where a missing screen adds 0. Two objects differing
        // only in screen presence can therefore still share a hash.
        int hashCode = this.config.hashCode() * 31;
        PrefetchedConsentScreen screen = this.prefetchedConsentScreen;
        return hashCode + (screen == null ? 0 : screen.hashCode());
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfigData)) {
            return false;
        }
        ConfigData configData = (ConfigData) other;
        // Both fields must match. Because the class is final, no RequestData or other type can
        // compare equal.
        return Preconditions.areEqual(this.config, configData.config) && Preconditions.areEqual(this.prefetchedConsentScreen, configData.prefetchedConsentScreen);
    }
}
