// Stand-in for compose-destinations 2.x's BaseRoute, absent from the served core 1.10.2: lets the
// hand-kept generated objects `object X : BaseRoute(), DirectionDestinationSpec` compile on 1.x.
package com.ramcosta.composedestinations.spec

/**
 * The base class of the generated destination objects. In 1.x `Route` is sealed, so this only
 * marks them; their route comes from the [DestinationSpec] they implement.
 */
abstract class BaseRoute
