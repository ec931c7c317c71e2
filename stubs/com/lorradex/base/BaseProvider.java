// Stand-in for the template SDK's provider base (vendor SDK, not served): the SDK reads the layout
// templates from its registered providers; this stand-in renders no templates.
package com.lorradex.base;

public abstract class BaseProvider {}
