/*
 * Declares an enum type with no constants, so values() is empty.
 */
package com.quadanex.common.device.robot

enum class RobotMapDataType
