// Stand-in for the ad network SDK (not rebuilt here): the reward of a rewarded ad. The adapter
// reads none of it.
package com.yandex.mobile.ads.rewarded;

public final class Reward {
}
