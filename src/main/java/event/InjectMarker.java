package event;

import tg.j_2;

/**
 * Marker interface with no members.
 */
@j_2
public interface InjectMarker {
}
