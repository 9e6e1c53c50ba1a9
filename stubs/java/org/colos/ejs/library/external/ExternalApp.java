/*
 * Stand-in (stubs/) for the EJS runtime's ExternalApp: an external application a model may
 * connect to. The model names the type only; none is connected here.
 */
package org.colos.ejs.library.external;

public interface ExternalApp {
}
