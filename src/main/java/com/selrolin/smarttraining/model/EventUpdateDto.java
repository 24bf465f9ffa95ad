package com.selrolin.smarttraining.model;

/**
 * Bus event that asks the main screen to reload its data (MainAction subscribes to it).
 */
public class EventUpdateDto {
}
