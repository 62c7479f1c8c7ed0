package com.selritra.domain.core.observationmodel;

import com.selritra.framework.IWDObject;

/**
 * Base of the validators an ObservationType carries for its observations.
 */
public abstract class ObservationValidator implements IWDObject {
}
