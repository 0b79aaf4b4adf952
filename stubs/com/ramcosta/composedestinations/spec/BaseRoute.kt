// Stand-in for compose-destinations 2.x's BaseRoute, absent from the served core 1.10.2.
package com.ramcosta.composedestinations.spec

// Only a marker: in 1.x `Route` is sealed.
abstract class BaseRoute
