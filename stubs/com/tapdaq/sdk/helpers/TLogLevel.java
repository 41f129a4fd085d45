// Stand-in for Tapdaq's log levels.
package com.tapdaq.sdk.helpers;

public enum TLogLevel { DEBUG, INFO }
