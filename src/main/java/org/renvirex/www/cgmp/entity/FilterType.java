/*
 * Plain holder pairing a description string with its list of child strings.
 */
package org.renvirex.www.cgmp.entity;

import java.util.List;

public class FilterType {
    public String desc;
    public List<String> child;
}
