/*
 * Supplies the Spanish error and status texts for cluster database management messages as a locale
 * bundle that ResourceBundle lookup selects through the "_es" suffix. The only method hands back
 * one static table. ListResourceBundle reads that table when a key is first looked up and serves
 * later lookups from the map it builds. Each key is a message number stored as a string. Each
 * value is a three-element String array holding a Spanish message followed by English cause and
 * action notes. Nothing is changed after class initialization, so the bundle keeps no other state
 * and needs no particular call order.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * Being a ListResourceBundle, any key missing from this table falls back to the parent bundle in
 * the locale chain. Lookups return the stored String[] as an Object, so callers must read it with
 * getStringArray or cast the result of getObject. A plain getString on one of these keys would
 * throw ClassCastException because no value here is a bare String. Renaming the class or moving
 * its package would stop ResourceBundle.getBundle from finding it for Spanish locales.
 */
public class PrkpMsg_es extends ListResourceBundle implements PrkpMsgID
{
  /**
   * Returns the shared static array itself rather than a copy, so every call yields the same
   * object. ListResourceBundle calls this while building its lookup map. That build throws
   * NullPointerException if any key or value is null, and a repeated key would let the later row
   * replace the earlier one. None of the rows below has a null key or value, and their keys are
   * distinct.
   */
  public Object[][] getContents() { return contents; }
  private static final Object[][] contents =
  {
    {"1000",
    new String [] {
      "No se ha podido recuperar la configuraci\u00f3n para la base de datos de cluster {0}",
      "*Cause: The cluster database configuration could not be retrieved from the repository. This could occur either because the database was never registered, or because the repository itself had not been created.",
      "*Action: Check if the database has been configured by printing a list of all cluster databases using ''srvctl config''. If the repostitory has not been created, use ''srvconfig -init'' to create it."
    }},
    {"1001",
    new String [] {
      "Error al iniciar la instancia de base de datos {0} en el nodo {1}",
      "*Cause: The instance could not be started using the SQL*Plus startup command.",
      "*Action: Try starting the named instance manually using SQL*Plus to see why it failed and examine the database instance alert log."
    }},
    {"1002",
    new String [] {
      "Error al parar la instancia de base de datos {0} en el nodo {1}",
      "*Cause: The SQL*Plus shutdown command returned an error while stopping the instance.",
      "*Action:  Try stopping the named instance manually using SQL*Plus to see why it failed and examine the database instance alert log."
    }},
    {"1003",
    new String [] {
      "Fallo parcial de la operaci\u00f3n de inicio",
      "*Cause: Some components of the cluster database could not be started.",
      "*Action: Check the accompanying error messages for details."
    }},
    {"1004",
    new String [] {
      "Fallo parcial de la operaci\u00f3n de cierre",
      "*Cause: Some components of the cluster database reported errors while being stopped.",
      "*Action: Check the accompanying error messages for details."
    }},
    {"1005",
    new String [] {
      "Fallo al iniciar la base de datos de cluster {0}",
      "*Cause: The cluster database could not be started.",
      "*Action: Check the accompanying error messages for details."
    }},
    {"1006",
    new String [] {
      "Fallo al cerrar la base de datos de cluster {0}",
      "*Cause: The cluster database reported errors while being shut down.",
      "*Action: Check the accompanying error messages for details."
    }},
    {"1007",
    new String [] {
      "Fallo al iniciar todos los listeners asociados a todas las instancias de la base de datos de cluster {0}",
      "*Cause: Internal error.",
      "*Action: Contact your customer support representative."
    }},
    {"1008",
    new String [] {
      "Fallo al iniciar los listeners asociados a la instancia {0} en el nodo {1}",
      "*Cause: Internal error.",
      "*Action: Contact your customer support representative."
    }},
    {"1009",
    new String [] {
      "Fallo al parar todos los listeners asociados a todas las instancias de la base de datos de cluster {0}",
      "*Cause: Either the listener name associated with an instance could not be determined, or ''lsnrctl stop'' failed for a listener.",
      "*Action:  Verify that listener.ora contains a SID_LIST entry for each instance of the named database, and that the ''lsnrctl stop'' command succeeds for those listeners."
    }},
    {"1010",
    new String [] {
      "Fallo al parar todos los listeners asociados a la instancia {0} en el nodo {1}",
      "*Cause: Either the listener name associated with an instance could not be determined, or ''lsnrctl stop'' failed for a listener.",
      "*Action: Verify that listener.ora contains a SID_LIST entry for each instance of the named database, and that the ''lsnrctl stop'' command succeeds for those listeners."
    }},
    {"1011",
    new String [] {
      "Fallo al obtener todos los listeners asociados a la instancia {0} en el nodo {1}",
      "*Cause: The listener name associated with an instance could not be determined.",
      "*Action: Ensure that listener.ora contains a SID_LIST entry for the named instance."
    }},
    {"1012",
    new String [] {
      "La definici\u00f3n de la variable de entorno {0} para la base de datos de cluster {1} no es v\u00e1lida",
      "*Cause: The argument to the -t option was not of the form <name>=<value> or it contained special characters.",
      "*Action: Ensure that the -t option has an argument of the form <name>=<value>.  Enclose the argument to the -t flag in quotes."
    }},
    {"1013",
    new String [] {
      "{0}: variable de entorno no definida para la base de datos de cluster {1}",
      "*Cause: The named environment variable is not defined for the named cluster database",
      "*Action: Set a value for the variable with ''srvctl setenv''."
    }},
    {"1014",
    new String [] {
      "{0}: variable de entorno no definida para la instancia {1} de la base de datos de cluster {2}",
      "*Cause: The named environment variable is not defined for the given instance",
      "*Action: Set a value for the variable with ''srvctl setenv''."
    }},
    {"1015",
    new String [] {
      "{0}: variable de entorno no definida",
      "*Cause: The named environment variable is not defined",
      "*Action: Set a value for the named environment variable with ''srvctl setenv''."
    }},
    {"1016",
    new String [] {
      "La base de datos {0} ya est\u00e1 activada.",
      "*Cause:",
      "*Action:"
    }},
    {"1017",
    new String [] {
      "La instancia {0} ya est\u00e1 activada.",
      "*Cause:",
      "*Action:"
    }},
    {"1018",
    new String [] {
      "El servicio {0} ya est\u00e1 activado.",
      "*Cause:",
      "*Action:"
    }},
    {"1019",
    new String [] {
      "La base de datos {0} ya est\u00e1 desactivada.",
      "*Cause:",
      "*Action:"
    }},
    {"1020",
    new String [] {
      "La instancia {0} ya est\u00e1 desactivada.",
      "*Cause:",
      "*Action:"
    }},
    {"1021",
    new String [] {
      "El servicio {0} ya est\u00e1 desactivado.",
      "*Cause:",
      "*Action:"
    }},
    {"1022",
    new String [] {
      "La base de datos {0} todav\u00eda se est\u00e1 ejecutando.",
      "*Cause:",
      "*Action:"
    }},
    {"1023",
    new String [] {
      "La instancia {0} todav\u00eda se est\u00e1 ejecutando.",
      "*Cause:",
      "*Action:"
    }},
    {"1024",
    new String [] {
      "El servicio {0} todav\u00eda se est\u00e1 ejecutando.",
      "*Cause:",
      "*Action:"
    }},
    {"1025",
    new String [] {
      "No existe el servicio {0}.",
      "*Cause:",
      "*Action:"
    }},
    {"1026",
    new String [] {
      "No se ha encontrado ninguna instancia para la base de datos {0}.",
      "*Cause:",
      "*Action:"
    }},
    {"1027",
    new String [] {
      "No se ha encontrado la instancia {0} para la base de datos {1}.",
      "*Cause:",
      "*Action:"
    }},
    {"1028",
    new String [] {
      "No hay ninguna instancia preferida para el servicio {0}.",
      "*Cause:",
      "*Action:"
    }},
    {"1029",
    new String [] {
      "Fallo al registrar el servicio {0}.",
      "*Cause:",
      "*Action:"
    }},
    {"1030",
    new String [] {
      "Fallo al iniciar el servicio {0}.",
      "*Cause:",
      "*Action:"
    }},
    {"1031",
    new String [] {
      "Fallo al parar el servicio {0}.",
      "*Cause:",
      "*Action:"
    }},
    {"1032",
    new String [] {
      "No se puede iniciar el servicio desactivado {0}.",
      "*Cause:",
      "*Action:"
    }},
    {"1033",
    new String [] {
      "No se puede reubicar el servicio {0} de la instancia {1} a la instancia {2}.",
      "*Cause:",
      "*Action:"
    }},
    {"1034",
    new String [] {
      "{0}: La variable de entorno no est\u00e1 definida para el nodo {1}.",
      "*Cause:",
      "*Action:"
    }},
    {"1035",
    new String [] {
      "El valor {0} de la variable de entorno no es v\u00e1lido para el nodo {1}.",
      "*Cause:",
      "*Action:"
    }},
    {"1036",
    new String [] {
      "Fallo al anular el registro del recurso HA {0}.",
      "*Cause:",
      "*Action:"
    }},
    {"1037",
    new String [] {
      "Fallo al crear la base de datos de cluster {0}.",
      "*Cause:",
      "*Action:"
    }},
    {"1038",
    new String [] {
      "Instancia {0} no v\u00e1lida especificada para el servicio {1}.",
      "*Cause:",
      "*Action:"
    }},
    {"1039",
    new String [] {
      "el resultado de la operaci\u00f3n es nulo",
      "*Cause:",
      "*Action:"
    }},
    {"1040",
    new String [] {
      "Fallo al obtener el estado de los listeners asociados a la instancia {0} en el nodo {1}",
      "*Cause:",
      "*Action:"
    }},
    {"1041",
    new String [] {
      "Fallo al volver a cargar todos los listeners asociados a la base de datos de cluster {0}",
      "*Cause:",
      "*Action:"
    }},
    {"1042",
    new String [] {
      "Fallo al volver a cargar todos los listeners asociados a la instancia {0} en el nodo {1}",
      "*Cause:",
      "*Action:"
    }},
    {"1043",
    new String [] {
      "Fallo al volver a cargar los listeners en el nodo {0}",
      "*Cause:",
      "*Action:"
    }},
    {"1044",
    new String [] {
      "Fallo al activar la base de datos {0}.",
      "*Cause:",
      "*Action:"
    }},
    {"1045",
    new String [] {
      "Fallo al desactivar la base de datos {0}.",
      "*Cause:",
      "*Action:"
    }},
    {"1046",
    new String [] {
      "Fallo al activar la instancia {0}.",
      "*Cause:",
      "*Action:"
    }},
    {"1047",
    new String [] {
      "Fallo al desactivar la instancia {0}.",
      "*Cause:",
      "*Action:"
    }},
    {"1048",
    new String [] {
      "Fallo al cambiar la configuraci\u00f3n para el servicio {0}.",
      "*Cause:",
      "*Action:"
    }},
    {"1049",
    new String [] {
      "{0}: variable de entorno no definida para el servicio {1} de la base de datos de cluster {2}",
      "*Cause:",
      "*Action:"
    }},
    {"1050",
    new String [] {
      "Fallo al eliminar el servicio {0}.",
      "*Cause:",
      "*Action:"
    }},
    {"1051",
    new String [] {
      "Fallo al eliminar el servicio {0} en la instancia {1}.",
      "*Cause:",
      "*Action:"
    }},
    {"1052",
    new String [] {
      "Fallo al activar el servicio {0}.",
      "*Cause:",
      "*Action:"
    }},
    {"1053",
    new String [] {
      "Fallo al desactivar el servicio {0}.",
      "*Cause:",
      "*Action:"
    }},
    {"1054",
    new String [] {
      "Fallo al activar el servicio {0} en la instancia {1}.",
      "*Cause:",
      "*Action:"
    }},
    {"1055",
    new String [] {
      "Fallo al desactivar el servicio {0} en la instancia {1}.",
      "*Cause:",
      "*Action:"
    }},
    {"1056",
    new String [] {
      "Fallo al obtener el estado del recurso {0}.",
      "*Cause:",
      "*Action:"
    }},
    {"1057",
    new String [] {
      "Fallo al definir el entorno para el servicio {0}.",
      "*Cause:",
      "*Action:"
    }},
    {"1058",
    new String [] {
      "Fallo al anular la definici\u00f3n del entorno para servicio {0}.",
      "*Cause:",
      "*Action:"
    }},
    {"1059",
    new String [] {
      "Fallo al obtener el entorno para el servicio {0}.",
      "*Cause:",
      "*Action:"
    }},
    {"1060",
    new String [] {
      "Fallo al obtener el directorio ra\u00edz de CRS.",
      "*Cause:",
      "*Action:"
    }},
    {"1061",
    new String [] {
      "Fallo al modificar la base de datos {0}. ",
      "*Cause:",
      "*Action:"
    }},
    {"1062",
    new String [] {
      "El servicio {0} ya se est\u00e1 ejecutando.",
      "*Cause:",
      "*Action:"
    }},
    {"1063",
    new String [] {
      "El servicio {0} ya est\u00e1 parado.",
      "*Cause:",
      "*Action:"
    }},
    {"1064",
    new String [] {
      "El servicio {0} ya se est\u00e1 ejecutando en la instancia {1}.",
      "*Cause:",
      "*Action:"
    }},
    {"1065",
    new String [] {
      "El servicio {0} ya est\u00e1 parado en la instancia {1}.",
      "*Cause:",
      "*Action:"
    }},
    {"1066",
    new String [] {
      "La instancia {0} no est\u00e1 disponible para el servicio {1}.",
      "*Cause:",
      "*Action:"
    }},
    {"1067",
    new String [] {
      "La instancia {0} es la \u00faltima disponible para el servicio {1}. Modifique el servicio en su lugar.",
      "*Cause:",
      "*Action:"
    }},
    {"1068",
    new String [] {
      "No se puede parar la instancia cr\u00edtica {0} en una base de datos cr\u00edtica en espera {1} porque se cerrar\u00eda la base de datos primaria.",
      "*Cause:",
      "*Action:"
    }},
    {"1069",
    new String [] {
      "Fallo al cambiar el dominio de la base de datos {0} a {1}, porque el servicio {2}, configurado en la base de datos, ya utiliza este nombre de dominio.",
      "*Cause:",
      "*Action:"
    }},
    {"1070",
    new String [] {
      "El nombre de servicio {0} contiene caracteres no v\u00e1lidos.",
      "*Cause:",
      "*Action:"
    }},
    {"1071",
    new String [] {
      "El nombre \u00fanico de base de datos o el nombre de instancia {0} contiene caracteres no v\u00e1lidos {1}.",
      "*Cause:",
      "*Action:"
    }},
    {"1072",
    new String [] {
      "Fallo al crear el servicio {0} para la base de datos {1}, porque el nombre de dominio de servicio especificado es el mismo que el del dominio de base de datos {2}.",
      "*Cause:",
      "*Action:"
    }},
    {"1073",
    new String [] {
      "No se puede crear la base de datos {0} porque ya existe una base de datos llamada {1}.",
      "*Cause:",
      "*Action:"
    }},
    {"1074",
    new String [] {
      "Fallo al reubicar un recurso de servicio en la instancia {0} durante la modificaci\u00f3n de la configuraci\u00f3n de servicio para el servicio {1}.",
      "*Cause:",
      "*Action:"
    }},
    {"1075",
    new String [] {
      "La instancia {0} es la \u00faltima preferida para el servicio {1}.",
      "*Cause:",
      "*Action:"
    }},
    {"1076",
    new String [] {
      "El nombre de instancia transferido al m\u00e9todo es nulo",
      "*Cause:",
      "*Action:"
    }},
    {"1077",
    new String [] {
      "El directorio ra\u00edz de Oracle es nulo para la base de datos de cluster {0}",
      "*Cause:",
      "*Action:"
    }},
    {"1078",
    new String [] {
      "Fallo al recuperar el valor de atributo \"{0}\" del archivo \"{1}\", {2}",
      "*Cause:",
      "*Action:"
    }},
    {"1079",
    new String [] {
      "No se puede iniciar el servicio {0} en la base de datos desactivada {1}.",
      "*Cause:",
      "*Action:"
    }},
    {"1080",
    new String [] {
      "No se puede iniciar el servicio {0} en la instancia desactivada {1}.",
      "*Cause:",
      "*Action:"
    }},
    {"1081",
    new String [] {
      "El nombre de base de datos transferido al m\u00e9todo es nulo",
      "*Cause:",
      "*Action:"
    }},
    {"1082",
    new String [] {
      "La instancia \"{0}\" no existe en la base de datos \"{1}\".",
      "*Cause:",
      "*Action:"
    }},
    {"1083",
    new String [] {
      "El servicio {0} ya existe.",
      "*Cause:",
      "*Action:"
    }},
    {"1084",
    new String [] {
      "La base de datos \"{0}\" no puede tener m\u00e1s de \"{1}\" servicios",
      "*Cause: Attempt to add a new service to database was rejected because database has already reached the maximum services limit.",
      "*Action: Retry after removing a service of this database via ''srvctl remove service'' command, or contact Oracle Support Services."
    }},
    {"1085",
    new String [] {
      "El nombre del servicio no puede ser el mismo que el nombre del servicio por defecto de base de datos \"{0}\".",
      "*Cause:",
      "*Action:"
    }},
    {"1086",
    new String [] {
      "No se ha encontrado un miembro de servicio para iniciarlo para el service {0}.",
      "*Cause:",
      "*Action:"
    }},
    {"1087",
    new String [] {
      "Se ha especificado {0} como listas de instancias preferidas y disponibles para el servicio {1}",
      "*Cause:",
      "*Action:"
    }},
    {"1088",
    new String [] {
      "Fallo al recuperar la configuraci\u00f3n de la base de datos de cluster {0}",
      "*Cause: Attempt to retrieve configuration of cluster database failed. This failure is most likely due to user incorrectly using a tool, such as SRVCTL, that is of different version than that of database''s configuration.",
      "*Action: If error is due to user using SRVCTL that is of different version than than of the database''s, then run SRVCTL tool from the ORACLE_HOME reported in the error message. Otherwise, contact Oracle support services."
    }},
    {"99999",
    new String [] {
      "Mensaje ficticio",
      "Causa",
      "Acci\u00f3n"
    }},
  };

}
