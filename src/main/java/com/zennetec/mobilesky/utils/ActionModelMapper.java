/*
 * Captures a handler and a fixed set of action settings, so that a single-argument function can
 * later pass them, together with the ActionModel it receives, to
 * ActionHandlingComposition.startAction. The instance is built once with every value, then passed
 * wherever a Kotlin Function1 is expected. Each invoke call reuses the same captured values, and
 * only the action changes between calls.
 */
package com.zennetec.mobilesky.utils;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;

import java.util.List;

import kotlin.jvm.functions.Function1;

import callbacks.ActionCallback;

public final class ActionModelMapper implements Function1 {
    public final ActionHandlingComposition handler;
   public final String title;
   public final String subtitle;
   public final String description;
   public final ActionCallback actionType;
   public final String url;
   /**
    * This is a raw List with no element type fixed here, and it is forwarded to startAction as it
    * stands.
    */
   public final List parameters;
   public final ParameterData parameterData;
   public final boolean available;
   public final String type;
   public final String label;
   public final boolean required;

   public ActionModelMapper(ActionHandlingComposition composition,
           String title,
           String subtitle,
           String description,
           ActionCallback actionType,
           String url,
           List parameters,
           ParameterData parameterData,
           boolean available,
           String type,
           String label,
           boolean required) {
      this.handler = composition;
      this.title = title;
      this.subtitle = subtitle;
      this.description = description;
      this.actionType = actionType;
      this.url = url;
      this.parameters = parameters;
      this.parameterData = parameterData;
      this.available = available;
      this.type = type;
      this.label = label;
      this.required = required;
   }

   /**
    * The raw Function1 signature takes Object, so the argument is cast to ActionModel, and any
    * other type throws ClassCastException. Whatever startAction returns goes back to the caller
    * unchanged.
    */
   @Override
   public final Object invoke(Object action) {
      return ActionHandlingComposition.startAction(
              handler,
              title,
              subtitle,
              description,
              actionType,
              url,
              parameters,
              parameterData,
              available,
              type,
              label,
              required,
              (ActionModel)action
      );
   }
}
