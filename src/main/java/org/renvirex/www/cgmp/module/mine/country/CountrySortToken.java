/*
 * Holds two spelling strings for a country, both starting empty.
 */
package org.renvirex.www.cgmp.module.mine.country;

public class CountrySortToken {
    String simpleSpell = "";  //简拼
    String wholeSpell = "";   //整拼
}
