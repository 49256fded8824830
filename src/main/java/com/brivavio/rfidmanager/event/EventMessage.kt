package com.brivavio.rfidmanager.event

/**
 * EventBus message between the tabs: 0 after a connection (read the parameters and open the
 * parameter tab), 1 from the automatic output tab.
 */
data class EventMessage(val code: Int)
