// stand-in for AMap's services.core.AMapException (the real SDK is not served by the registry)
package com.amap.api.services.core;

public class AMapException extends Exception {
}
