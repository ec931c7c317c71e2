package com.elvivan.gromore.adapter

/** Marks the GroMore adapters that GroMoreAdapterRegistrar registers with the ad layer. */
interface AdapterBase
