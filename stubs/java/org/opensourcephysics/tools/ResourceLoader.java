/*
 * Stand-in (stubs/) for the Open Source Physics ResourceLoader: finds resources on the class
 * path, as given or under the search paths a model adds.
 */
package org.opensourcephysics.tools;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();

  public static synchronized void addSearchPath(String path) {
    if (path != null && !searchPaths.contains(path)) searchPaths.add(path);
  }

  public static void addAppletSearchPath(String path) { addSearchPath(path); }

  /** The resource of that name on the class path, tried as given and then under each search path; null if none. */
  public static synchronized URL getResource(String name) {
    // Gives a URL; the OSP getResource gives a Resource.
    URL url = ResourceLoader.class.getResource(name.startsWith("/") ? name : "/" + name);
    for (int i = 0; url == null && i < searchPaths.size(); i++) {
      String path = searchPaths.get(i) + "/" + name;
      url = ResourceLoader.class.getResource(("/" + path).replaceAll("/+", "/"));
    }
    return url;
  }
}
