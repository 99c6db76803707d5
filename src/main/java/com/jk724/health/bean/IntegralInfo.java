/*
 * Holds a points total, a money value and an extension code.
 */
package com.jk724.health.bean;

public class IntegralInfo {
    public int TotaIintegral;
    public int Money;
    public String ExtensionCode;//推广码

}
