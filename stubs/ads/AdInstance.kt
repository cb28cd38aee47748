// Stand-in for the ad service's ad type (the ad service is not rebuilt here).
package ads

/** An ad handed out by the ad service. */
interface AdInstance
