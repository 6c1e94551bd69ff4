// Stand-in for the ad SDK's request (an ad service: nothing is requested here).
package com.google.ads;

public class AdRequest {
}
