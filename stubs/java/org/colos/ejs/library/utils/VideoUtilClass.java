/*
 * Stand-in (stubs/) for the EJS runtime's video tool: this stand-in records no video.
 */
package org.colos.ejs.library.utils;

public class VideoUtilClass {
}
