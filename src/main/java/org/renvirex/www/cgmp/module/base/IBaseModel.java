package org.renvirex.www.cgmp.module.base;

/**
 * Marker for model classes.
 */
public interface IBaseModel {
}
