package com.welrirel.nsdk.bean;

/**
 * Holds no members and is not referenced by any of the other classes.
 */
class NSignReqBean$1 {}
