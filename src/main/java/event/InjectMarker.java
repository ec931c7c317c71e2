/*
 * Empty interface marked as a Hilt entry point, declaring no accessor methods.
 */
package event;

import dagger.hilt.EntryPoint;

@EntryPoint
public interface InjectMarker {
}
