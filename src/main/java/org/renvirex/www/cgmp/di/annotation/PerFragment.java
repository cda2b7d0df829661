package org.renvirex.www.cgmp.di.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Runtime-retained scope annotation, defined like PerActivity but distinct from it.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFragment {

}
