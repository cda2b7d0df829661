/*
 * Declares a public class with no fields or methods.
 */
package org.renvirex.www.cgmp.downloadhelper;

public class DownloadTasksManager {
}
