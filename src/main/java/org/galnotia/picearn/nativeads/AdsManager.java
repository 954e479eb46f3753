/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package org.galnotia.picearn.nativeads;

public class AdsManager {
}
