/*
 * Empty FileProvider subclass that adds no behavior to the androidx base.
 */
package org.renvirex.www.cgmp.app.system;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
