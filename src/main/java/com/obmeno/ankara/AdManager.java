package com.obmeno.ankara;

import android.app.Activity;
import android.view.View;

import java.util.Random;

/**
 * Chooses which ad network to use and forwards activity lifecycle calls
 * to the networks that have been created.
 */
public final class AdManager implements PromoManager {

    /** Index of current selected fallback network. */
    private static int fallbackIndex;
    
    /** Whether the LeadBolt network may be chosen. */
    private static final boolean leadBoltEnabled = false;

    /** Whether random network choosing is enabled. */
    private static final boolean randomChoiceEnabled = true;

    /** Probability of selecting the AdMob controller (between 0 and 100). */
    private static int admobPercentage = -1;

    /** Probability of selecting the MillennialMedia controller (between 0 and 100). */
    private static int millennialMediaPercentage = -1;

    /** Probability of selecting the MobPartner controller (between 0 and 100). */
    private static int mobPartnerPercentage = -1;

    /** Probability of selecting the AdZerk controller (between 0 and 100). */
    private static int adZerkPercentage = -1;

    /** Probability of selecting the JavascriptAd controller (between 0 and 100). */
    private static int javascriptAdPercentage = -1;

    /** Probability of selecting the LeadBolt controller (between 0 and 100). */
    private static int leadBoltPercentage = -1;

    /** Probability of selecting the AdIQuity controller (between 0 and 100). */
    private static int adIQuityPercentage = -1;

    /** Probability of selecting the Amazon controller (between 0 and 100). */
    private static int amazonPercentage = -1;

    /** Probability of selecting the SamsungAdHub controller (between 0 and 100). */
    private static int samsungAdHubPercentage = -1;

    /** Probability of selecting the AppLovin controller (between 0 and 100). */
    private static int appLovinPercentage = -1;

    /** Probability of selecting the StartApp controller (between 0 and 100). */
    private static int startAppPercentage = -1;

    /** Probability of selecting the Airpush controller (between 0 and 100). */
    private static int airpushPercentage = -1;

    /** Probability of selecting the AirPush360 controller (between 0 and 100). */
    private static int airpush360Percentage = -1;

    /** Probability of selecting the static ad promo (between 0 and 100). */
    private static int staticAdPercentage = -1;

    /** Cut-off percentage rating for selecting the AdMob controller.*/
    private static int admobCutOff = -1;

    /** Cut-off percentage rating for selecting the MillennialMedia controller.*/
    private static int millennialMediaCutOff = -1;

    /** Cut-off percentage rating for selecting the MobPartner controller.*/
    private static int mobPartnerCutOff = -1;

    /** Cut-off percentage rating for selecting the AdZerk controller.*/
    private static int adZerkCutOff = -1;

    /** Cut-off percentage rating for selecting the JavascriptAd controller.*/
    private static int javascriptAdCutOff = -1;

    /** Cut-off percentage rating for selecting the LeadBolt controller.*/
    private static int leadBoltCutOff = -1;

    /** Cut-off percentage rating for selecting the AdIQuity controller.*/
    private static int adIQuityCutOff = -1;

    /** Cut-off percentage rating for selecting the Amazon controller.*/
    private static int amazonCutOff = -1;

    /** Cut-off percentage rating for selecting the SamsungAdHub controller.*/
    private static int samsungAdHubCutOff = -1;

    /** Cut-off percentage rating for selecting the AppLovin controller.*/
    private static int appLovinCutOff = -1;

    /** Cut-off percentage rating for selecting the StartApp controller.*/
    private static int startAppCutOff = -1;

    /** Cut-off percentage rating for selecting the Airpush controller.*/
    private static int airpushCutOff = -1;

    /** Cut-off percentage rating for selecting the Airpush360 controller.*/
    private static int airpush360CutOff = -1;

    /** Cut-off percentage rating for selecting the static ad controller.*/
    private static int staticAdCutOff = -1;

    /** True when ad network percentages have been set. */
    private static boolean percentagesInitialized = false;

    
    /** When set, AdMob is left out of the choice. */
    private static boolean testMode = false;
    

    /**
     * Get the AdMob controller.
     * @return AdMob controller
     */
    private static SlidingPromo getAdMobNetwork() {
        // Created on first use and then reused; the field is static, so every AdManager shares one
        // instance.
        if (adMobNetwork == null) {
            adMobNetwork = new AdMobNetwork();
        }
        return adMobNetwork;
    }

    
    /** AdMob controller. */
    private static AdMobNetwork adMobNetwork;
    
    
    
    /**
     * Get the LeadBolt controller.
     * @return LeadBolt controller
     */
    private static SlidingPromo getLeadBoltNetwork() {
        if (leadBoltNetwork == null) {
            leadBoltNetwork = new LeadBoltNetwork();
        }
        return leadBoltNetwork;
    }

    /** LeadBolt promo controller. */
    private static LeadBoltNetwork leadBoltNetwork;

    @Override
    public void resetFallback() {
        // The next loadNextFallback call then starts its search at index 1.
        fallbackIndex = 0;
    }

    @Override
    public void loadNextFallback(final Activity activity, final View footerView) {
        // With a null footer nothing happens, and the fallback index stays where it was.
        if (footerView != null) {
            // The index advances before the search, so each call moves one step even when nothing
            // is chosen. After resetFallback the first call tries index 1; the next starts at 2
            // and, with leadBoltEnabled false, finds nothing.
            final int actualNextFallbackIndex = fallbackIndex + 1;
            fallbackIndex = actualNextFallbackIndex;

            // Take the first network whose index matches, up to the maximum index.
            SlidingPromo networkAttemptSource = null;
            for (int attemptIndex = actualNextFallbackIndex; attemptIndex <= maxFallbackIndex; attemptIndex++) {
                // Index 1 maps to the getAdMobNetwork controller unless test mode is on; index 4
                // is used only when leadBoltEnabled is set. The first match ends the search.
                if (!testMode && attemptIndex == 1) {
                    // Index 1: AdMob
                    networkAttemptSource = getAdMobNetwork();
                    break;
                } else if (leadBoltEnabled && attemptIndex == 4) {
                    // Index 4: LeadBolt
                    networkAttemptSource = getLeadBoltNetwork();
                    break;
                }
            }

            // If a promo was chosen for fallback, load the new promo.
            if (networkAttemptSource != null) {
                // The chosen network gets this manager as helper and is marked not shown before
                // its view is inflated.
                networkAttemptSource.helper = this;
                networkAttemptSource.shown = false;
            }

            if (networkAttemptSource != null) {
                // Inflates the network's layout into the footer; setupView runs only when a view
                // came back, and its result is ignored.
                View createdView = AdViewInflater.inflate(footerView, networkAttemptSource.getLayoutId());
                if (createdView != null) {
                    networkAttemptSource.setupView(activity, createdView);
                }
            }
        }
    }

    /**
     * Determines which ad network controller to use, by a random value
     * compared against the cut-offs of the available networks.
     * @return The controller for the chosen ad network.
     */
    public SlidingPromo chooseNetwork() {
        SlidingPromo networkAttemptSource = null;
        if (randomChoiceEnabled) {
            Random networkChooser = new Random();
            // Random value in 0..99, compared against the cumulative cut-offs below.
            int result = networkChooser.nextInt(100);
            int numAvailableNetworks = computeFallbackCount();

            int totalAdWeight = 0;
            if (!testMode) {
                totalAdWeight += admobPercentage;
            }
            if (leadBoltEnabled) {
                totalAdWeight += leadBoltPercentage;
            }

            // Spread 100 evenly over the available networks; the first one gets the remainder.
            if (numAvailableNetworks > 0) {
                // Percentages are rebalanced whenever their sum is not 100, which includes the -1
                // start values. With one network it gets 100; with three each gets 33 and the
                // first gets 34.
                if (totalAdWeight != 100) {
                    int remainder = 100 % numAvailableNetworks;
                    int individualNetworkRate = (numAvailableNetworks != 1) ? (100 / numAvailableNetworks) : 100;
                    if (!testMode) {
                        admobPercentage = individualNetworkRate + remainder;
                        // Zeroing the remainder gives it to the first available network only.
                        remainder = 0;
                    }
                    if (leadBoltEnabled) {
                        leadBoltPercentage = individualNetworkRate + remainder;
                    }
                }
            }

            // Sets the cut-off values the random result is compared against.
            if (!percentagesInitialized) {
                // Cut-offs are running sums of the percentages: shares of 50 and 50 become
                // cut-offs of 50 and 100. They are recomputed on every call while
                // percentagesInitialized is false.
                int cutOffSum = 0;
                if (!testMode) {
                    admobCutOff = cutOffSum + admobPercentage;
                    cutOffSum += admobPercentage;
                }
                if (leadBoltEnabled) {
                    leadBoltCutOff = cutOffSum + leadBoltPercentage;
                    cutOffSum += leadBoltPercentage;
                }
            }

            // Pick the first network whose cut-off lies above the random value.
            if (!testMode && result < admobCutOff) {
                networkAttemptSource = getAdMobNetwork();
            } else if (leadBoltEnabled && result < leadBoltCutOff) {
                networkAttemptSource = getLeadBoltNetwork();
            } else {
                // No valid ad network selected
            }

            // Attach the chosen network and reset the fallback index.
            if (networkAttemptSource != null) {
                networkAttemptSource.helper = this;
                networkAttemptSource.shown = false;
                // A successful choice restarts the fallback sequence from index 1.
                fallbackIndex = 0;
            }
        }
        // Null when random choosing is off or no network is available, for example in test mode
        // with leadBoltEnabled false.
        return networkAttemptSource;
    }

    /** Maximum index for a fallback network. */
    private static final int maxFallbackIndex;

    /**
     * Counts the networks that may be chosen under the current settings.
     * @return Number of available networks.
     */
    private static int computeFallbackCount() {
        // One for the getAdMobNetwork controller unless in test mode, and one more when
        // leadBoltEnabled is set; 0 is possible.
        int result = 0;
        if (!testMode) {
            result++;
        }
        if (leadBoltEnabled) {
            result++;
        }
        return result;
    }

    static {
        int fallbackCount = computeFallbackCount();
        // Fixed once at class load from the test mode at that time; always at least 9, so the
        // fallback loop reaches index 4.
        maxFallbackIndex = Math.max(fallbackCount, 9);
    }

    static void initNetworks() {
    }

    /**
     * Sets test mode; when the state changes, the cut-offs are reset.
     * @param shouldEnable True to leave AdMob out of the choice.
     */
    static void setTestMode(boolean shouldEnable) {
        // If test mode state is changing then reset percentage-based variables.
        if (shouldEnable != testMode) {
            // A change of test mode changes which networks count, so the cut-offs go back to -1
            // and are rebuilt by the next chooseNetwork; the percentages are kept.
            percentagesInitialized = false;
            admobCutOff = -1;
            millennialMediaCutOff = -1;
            mobPartnerCutOff = -1;
            adZerkCutOff = -1;
            javascriptAdCutOff = -1;
            leadBoltCutOff = -1;
            adIQuityCutOff = -1;
            amazonCutOff = -1;
            samsungAdHubCutOff = -1;
            appLovinCutOff = -1;
            startAppCutOff = -1;
            airpushCutOff = -1;
            airpush360CutOff = -1;
            staticAdCutOff = -1;
        }

        // Finally, set the new test mode state.
        testMode = shouldEnable;
    }

    static void checkNetworks() {
        if (adMobNetwork != null) {
            AdMobNetwork network = adMobNetwork;
        }
        if (millennialMediaNetwork != null) {
            MillennialMediaNetwork network = millennialMediaNetwork;
        }
        if (mobPartnerNetwork != null) {
            MobPartnerNetwork network = mobPartnerNetwork;
        }
        if (adZerkNetwork != null) {
            AdZerkNetwork network = adZerkNetwork;
        }
        if (javascriptAdNetwork != null) {
            JavascriptAdNetwork network = javascriptAdNetwork;
        }
        if (leadBoltNetwork != null) {
            LeadBoltNetwork network = leadBoltNetwork;
        }
        if (adIQuityNetwork != null) {
            AdIQuityNetwork network = adIQuityNetwork;
        }
        if (amazonNetwork != null) {
            AmazonNetwork network = amazonNetwork;
        }
        if (nullAdNetwork != null) {
            NullAdNetwork network = nullAdNetwork;
        }
        if (appLovinNetwork != null) {
            AppLovinNetwork network = appLovinNetwork;
        }
        if (disabledAdNetwork != null) {
            DisabledAdNetwork network = disabledAdNetwork;
        }
        if (airpushNetwork != null) {
            AirpushNetwork network = airpushNetwork;
        }
        if (airpush360Network != null) {
            Airpush360Network network = airpush360Network;
        }
        if (inactiveAdNetwork != null) {
            InactiveAdNetwork network = inactiveAdNetwork;
        }
    }

    static void checkNetworksAgain() {
        if (adMobNetwork != null) {
            AdMobNetwork network = adMobNetwork;
        }
        if (millennialMediaNetwork != null) {
            MillennialMediaNetwork network = millennialMediaNetwork;
        }
        if (mobPartnerNetwork != null) {
            MobPartnerNetwork network = mobPartnerNetwork;
        }
        if (adZerkNetwork != null) {
            AdZerkNetwork network = adZerkNetwork;
        }
        if (javascriptAdNetwork != null) {
            JavascriptAdNetwork network = javascriptAdNetwork;
        }
        if (leadBoltNetwork != null) {
            LeadBoltNetwork network = leadBoltNetwork;
        }
        if (adIQuityNetwork != null) {
            AdIQuityNetwork network = adIQuityNetwork;
        }
        if (amazonNetwork != null) {
            AmazonNetwork network = amazonNetwork;
        }
        if (nullAdNetwork != null) {
            NullAdNetwork network = nullAdNetwork;
        }
        if (appLovinNetwork != null) {
            AppLovinNetwork network = appLovinNetwork;
        }
        if (disabledAdNetwork != null) {
            DisabledAdNetwork network = disabledAdNetwork;
        }
        if (airpushNetwork != null) {
            AirpushNetwork network = airpushNetwork;
        }
        if (airpush360Network != null) {
            Airpush360Network network = airpush360Network;
        }
        if (inactiveAdNetwork != null) {
            InactiveAdNetwork network = inactiveAdNetwork;
        }
    }

    /**
     * Lifecycle calls reach only networks already created, in this fixed order; unset fields are
     * skipped.
     */
    static void dispatchActivityStart(Activity activity) {
        if (adMobNetwork != null) adMobNetwork.onStart(activity);
        if (millennialMediaNetwork != null) millennialMediaNetwork.onStart(activity);
        if (mobPartnerNetwork != null) mobPartnerNetwork.onStart(activity);
        if (adZerkNetwork != null) adZerkNetwork.onStart(activity);
        if (javascriptAdNetwork != null) javascriptAdNetwork.onStart(activity);
        if (leadBoltNetwork != null) leadBoltNetwork.onStart(activity);
        if (adIQuityNetwork != null) adIQuityNetwork.onStart(activity);
        if (amazonNetwork != null) amazonNetwork.onStart(activity);
        if (nullAdNetwork != null) nullAdNetwork.onStart(activity);
        if (appLovinNetwork != null) appLovinNetwork.onStart(activity);
        if (disabledAdNetwork != null) disabledAdNetwork.onStart(activity);
        if (airpushNetwork != null) airpushNetwork.onStart(activity);
        if (airpush360Network != null) airpush360Network.onStart(activity);
        if (inactiveAdNetwork != null) inactiveAdNetwork.onStart(activity);
    }

    /**
     * Same order and null checks as dispatchActivityStart.
     */
    static void dispatchActivityResume(Activity activity) {
        if (adMobNetwork != null) adMobNetwork.onResume(activity);
        if (millennialMediaNetwork != null) millennialMediaNetwork.onResume(activity);
        if (mobPartnerNetwork != null) mobPartnerNetwork.onResume(activity);
        if (adZerkNetwork != null) adZerkNetwork.onResume(activity);
        if (javascriptAdNetwork != null) javascriptAdNetwork.onResume(activity);
        if (leadBoltNetwork != null) leadBoltNetwork.onResume(activity);
        if (adIQuityNetwork != null) adIQuityNetwork.onResume(activity);
        if (amazonNetwork != null) amazonNetwork.onResume(activity);
        if (nullAdNetwork != null) nullAdNetwork.onResume(activity);
        if (appLovinNetwork != null) appLovinNetwork.onResume(activity);
        if (disabledAdNetwork != null) disabledAdNetwork.onResume(activity);
        if (airpushNetwork != null) airpushNetwork.onResume(activity);
        if (airpush360Network != null) airpush360Network.onResume(activity);
        if (inactiveAdNetwork != null) inactiveAdNetwork.onResume(activity);
    }

    /**
     * Same order and null checks as dispatchActivityStart.
     */
    static void dispatchActivityPause(Activity activity) {
        if (adMobNetwork != null) adMobNetwork.onPause(activity);
        if (millennialMediaNetwork != null) millennialMediaNetwork.onPause(activity);
        if (mobPartnerNetwork != null) mobPartnerNetwork.onPause(activity);
        if (adZerkNetwork != null) adZerkNetwork.onPause(activity);
        if (javascriptAdNetwork != null) javascriptAdNetwork.onPause(activity);
        if (leadBoltNetwork != null) leadBoltNetwork.onPause(activity);
        if (adIQuityNetwork != null) adIQuityNetwork.onPause(activity);
        if (amazonNetwork != null) amazonNetwork.onPause(activity);
        if (nullAdNetwork != null) nullAdNetwork.onPause(activity);
        if (appLovinNetwork != null) appLovinNetwork.onPause(activity);
        if (disabledAdNetwork != null) disabledAdNetwork.onPause(activity);
        if (airpushNetwork != null) airpushNetwork.onPause(activity);
        if (airpush360Network != null) airpush360Network.onPause(activity);
        if (inactiveAdNetwork != null) inactiveAdNetwork.onPause(activity);
    }


    private static AppLovinNetwork appLovinNetwork;

    private static AirpushNetwork airpushNetwork;

    private static Airpush360Network airpush360Network;

    private static AdZerkNetwork adZerkNetwork;

    private static MillennialMediaNetwork millennialMediaNetwork;

    private static AmazonNetwork amazonNetwork;

    private static JavascriptAdNetwork javascriptAdNetwork;

    private static AdIQuityNetwork adIQuityNetwork;

    private static NullAdNetwork nullAdNetwork;

    private static DisabledAdNetwork disabledAdNetwork;

    private static InactiveAdNetwork inactiveAdNetwork;

    private static MobPartnerNetwork mobPartnerNetwork;
}
