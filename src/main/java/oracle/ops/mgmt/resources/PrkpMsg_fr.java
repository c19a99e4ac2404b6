/*
 * Supplies the French wording of numbered cluster-database management messages as a Java resource
 * bundle. The static table pairs each message number, held as a string key, with a three-string
 * array of message text, cause and action. getContents hands that table to ListResourceBundle,
 * which reads it into its own lookup map the first time any key is requested. The message text is
 * French, with accented letters written as Unicode escapes. Most cause and action strings are
 * English, and many are only the bare "*Cause:" and "*Action:" labels. Callers look entries up by
 * key through the ResourceBundle API and must treat each value as a String array.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle chooses this class for a French locale because its name is the base
 * name with the _fr suffix. A key that is absent from this table is then searched in the parent
 * bundle, if one exists, following the usual ResourceBundle fallback chain. Every value here is a
 * String[], not a String. getObject with a cast, or getStringArray, returns it, while getString on
 * any of these keys throws ClassCastException.
 */
public class PrkpMsg_fr 
    extends ListResourceBundle
    implements PrkpMsgID
{
    
  /**
   * gets the contents
   * @return the contents
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the same static array on every call, not a copy. ListResourceBundle calls this
    // method lazily, on the first lookup or key-set request, and copies each key and value pair
    // into a HashMap that later lookups use. A null key or value in the table would make that load
    // throw NullPointerException. If a key appeared twice, the later row would overwrite the
    // earlier one in the map.
    return contents;
  }
  
  /**
   * Each row holds a key and a String array whose items are, in order, the message text, the
   * "*Cause:" string and the "*Action:" string. Code reading the array relies on that order. The
   * Unicode escapes are resolved when the source is compiled, so the stored strings hold the
   * accented letters themselves. When the text is formatted with java.text.MessageFormat, each {n}
   * takes argument n and a doubled apostrophe prints as one. For example, key "1001" with the
   * arguments "db1" and "n2" gives "Erreur lors du démarrage de l'instance de base de données db1
   * sur le noeud n2". Adding a message means adding a row with a new key and a three-string array.
   */
  private static final Object[][] contents = {
    /*
     * message, cause &action for each message
     */  
    {"1000", new String [] {
        "Extraction impossible de la configuration pour la base de donn\u00e9es de cluster {0}",
        "*Cause: The cluster database configuration could not be retrieved " +
        "from the repository. This could occur either because the database " +
        "was never registered, or because the repository itself had not " +
        "been created.",
        "*Action: Check if the database has been configured by printing a " +
        "list of all cluster databases using ''srvctl config''. " +
        "If the repostitory has not been created, use ''srvconfig -init'' " +
        "to create it."
      }
    }, 
    {"1001", new String [] {
        "Erreur lors du d\u00e9marrage de l''instance de base de donn\u00e9es {0} " +
        "sur le noeud {1}",
        "*Cause: The instance could not be started using the SQL*Plus startup " +
        "command.",
        "*Action: Try starting the named instance manually using SQL*Plus " +
        "to see why it failed and examine the database instance alert log."
      }
    }, 
    {"1002", new String [] {
        "Erreur lors de l''arr\u00eat de l''instance de base de donn\u00e9es {0}" +
        " sur le noeud {1}",
        "*Cause: The SQL*Plus shutdown command returned an error while " +
        "stopping the instance.",
        "*Action:  Try stopping the named instance manually using SQL*Plus " +
        "to see why it failed and examine the database instance alert log."
      }
    }, 
    {"1003", new String [] {
        "Echec partiel de l'op\u00e9ration de d\u00e9marrage",
        "*Cause: Some components of the cluster database could not be started.",
        "*Action: Check the accompanying error messages for details."
      }
    }, 
    {"1004", new String [] {
        "Echec partiel de l'op\u00e9ration d'arr\u00eat",
        "*Cause: Some components of the cluster database reported errors " +
        "while being stopped.",
        "*Action: Check the accompanying error messages for details."
      }
    }, 
    {"1005", new String [] {
        "Echec de d\u00e9marrage de la base de donn\u00e9es de cluster {0}",
        "*Cause: The cluster database could not be started.",
        "*Action: Check the accompanying error messages for details."
      }
    }, 
    {"1006", new String [] {
        "Echec d''arr\u00eat de la base de donn\u00e9es de cluster {0}",
        "*Cause: The cluster database reported errors while being shut down.",
        "*Action: Check the accompanying error messages for details."
      }       
    }, 
    {"1007", new String [] {
        "Echec de d\u00e9marrage de tous les processus d''\u00e9coute associ\u00e9s" +
        " \u00e0 toutes les instances de la base de donn\u00e9es de cluster {0}",
        "*Cause: Internal error.",
        "*Action: Contact your customer support representative."
      }       
    }, 
    {"1008", new String [] {
        "Echec de d\u00e9marrage des processus d''\u00e9coute associ\u00e9s" + 
        " \u00e0 l''instance {0} sur le noeud {1}",
        "*Cause: Internal error.",
        "*Action: Contact your customer support representative."
      }       
    },
    {"1009", new String [] {
        "Echec d''arr\u00eat de tous les processus d''\u00e9coute associ\u00e9s " +
        "\u00e0 toutes les instances de la base de donn\u00e9es de cluster {0}",
        "*Cause: Either the listener name associated with an instance could not " +
        "be determined, or ''lsnrctl stop'' failed for a listener.",
        "*Action:  Verify that listener.ora contains a SID_LIST entry for each " +
        "instance of the named database, and that the ''lsnrctl stop'' command " +
        "succeeds for those listeners."
      }       
    },
    {"1010", new String [] {
        "Echec d''arr\u00eat de tous les processus d''\u00e9coute associ\u00e9s \u00e0 " +
        "l''instance {0} sur le noeud {1}",
        "*Cause: Either the listener name associated with an instance could not " +
        "be determined, or ''lsnrctl stop'' failed for a listener.",
        "*Action: Verify that listener.ora contains a SID_LIST entry for each " +
        "instance of the named database, and that the ''lsnrctl stop'' command " +
        "succeeds for those listeners."
      }       
    }, 
    {"1011", new String [] {
        "Echec d''obtention de tous les processus d''\u00e9coute associ\u00e9s \u00e0 " +
        "l''instance {0} sur le noeud {1}",
        "*Cause: The listener name associated with an instance could not be determined.",
        "*Action: Ensure that listener.ora contains a SID_LIST entry for the named instance."
      }       
    }, 
    {"1012", new String [] {
        "D\u00e9finition de la variable d''environnement {0} non valide pour la " +
        "base de donn\u00e9es de cluster {1}",
        "*Cause: The argument to the -t option was not of the form <name>=<value> " +
        "or it contained special characters.",
        "*Action: Ensure that the -t option has an argument of the form <name>" +
        "=<value>.  Enclose the argument to the -t flag in quotes."
      }       
    }, 
    {"1013", new String [] {
        "{0} : variable d''environnement non d\u00e9finie pour la base de " +
        "donn\u00e9es de cluster {1}",
        "*Cause: The named environment variable is not defined for the " +
        "named cluster database",
        "*Action: Set a value for the variable with ''srvctl setenv''."
      }       
    }, 
    {"1014", new String[] {
        "{0} : variable d''environnement non d\u00e9finie pour l''instance {1}" +
        " de la base de donn\u00e9es de cluster {2}",
        "*Cause: The named environment variable is not defined for the given " +
        "instance",
        "*Action: Set a value for the variable with ''srvctl setenv''."
      }       
    }, 
    {"1015", new String[] {
        "{0} : variable d''environnement non d\u00e9finie",
        "*Cause: The named environment variable is not defined",
        "*Action: Set a value for the named environment variable with " +
        "''srvctl setenv''."
      }       
    }, 
    {"1016", new String[] {
        "La base de donn\u00e9es {0} est d\u00e9j\u00e0 activ\u00e9e.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1017", new String[] {
        "L''instance {0} est d\u00e9j\u00e0 activ\u00e9e.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1018", new String[] {
        "Le service {0} est d\u00e9j\u00e0 activ\u00e9.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1019", new String[] {
        "La base de donn\u00e9es {0} est d\u00e9j\u00e0 d\u00e9sactiv\u00e9e.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1020", new String[] {
        "L''instance {0} est d\u00e9j\u00e0 d\u00e9sactiv\u00e9e.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1021", new String[] {
        "Le service {0} est d\u00e9j\u00e0 d\u00e9sactiv\u00e9.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1022", new String[] {
        "La base de donn\u00e9es {0} est encore en cours d''ex\u00e9cution.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1023", new String[] {
        "L''instance {0} est encore en cours d''ex\u00e9cution.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1024", new String[] {
        "Le service {0} est encore en cours d''ex\u00e9cution.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1025", new String[] {
        "Le service {0} n''existe pas.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1026", new String[] {
        "Aucune instance trouv\u00e9e pour la base de donn\u00e9es {0}.",
        "*Cause:",
        "*Action:"    
      }
    },
    {"1027", new String[] {
        "Instance {0} introuvable pour la base de donn\u00e9es {1}.",
        "*Cause:",
        "*Action:"    
      }
    },
    {"1028", new String[] {
        "Aucune instance pr\u00e9f\u00e9r\u00e9e pour le service {0}.",
        "*Cause:",
        "*Action:"    
      }
    },
    {"1029", new String[] {
        "Echec d''inscription du service {0}.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1030", new String[] {
        "Echec de d\u00e9marrage du service {0}.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1031", new String[] {
        "Echec d''arr\u00eat du service {0}.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1032", new String[] {
        "Impossible de d\u00e9marrer le service d\u00e9sactiv\u00e9 {0}.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1033", new String[] {
        "Impossible de transf\u00e9rer le service {0} de l''instance {1} vers" +
        " l''instance {2}.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1034", new String[] {
        "{0} : variable d''environnement non d\u00e9finie pour le noeud {1}.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1035", new String[] {
        "D\u00e9finition non valide de la variable d''environnement {0} pour" +
        " le noeud {1}.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1036", new String[] {
        "Echec d''annulation d''inscription de la ressource HA {0}.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1037", new String[] {
        "Echec de cr\u00e9ation de la base de donn\u00e9es de cluster {0}.",
        "*Cause:",
        "*Action:"
      }
    }, 
    {"1038", new String[] {
        "L''instance {0} indiqu\u00e9e pour le service {1} n''est pas valide.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1039", new String[] {
        "le r\u00e9sultat de l'op\u00e9ration est null",
        "*Cause:",
        "*Action:"
      }
    },
    {"1040", new String[] {
        "Echec d''obtention du statut des processus d''\u00e9coute associ\u00e9s " +
        "\u00e0 l''instance {0} sur le noeud {1}",
        "*Cause:",
        "*Action:"
       }
    },
    {"1041", new String[] {
        "Echec du rechargement de tous les processus d''\u00e9coute associ\u00e9s " +
        "\u00e0 la base de donn\u00e9es de cluster {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {"1042", new String[] {
        "Echec du rechargement de tous les processus d''\u00e9coute associ\u00e9s " + 
        "\u00e0 l''instance {0} sur le noeud {1}",
        "*Cause:",
        "*Action:"
      }
    },
    {"1043", new String[] {
        "Echec du rechargement de tous les processus d''\u00e9coute sur le " +
        "noeud {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {"1044", new String[] {
        "Echec de l''activation de la base de donn\u00e9es {0}.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1045", new String[] {
        "Echec de la d\u00e9sactivation de la base de donn\u00e9es {0}.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1046", new String[] {
        "Echec de l''activation de l''instance {0}.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1047", new String[] {
        "Echec de la d\u00e9sactivation de l''instance {0}.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1048", new String[] {
        "Echec de la modification de la configuration pour le service {0}.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1049", new String[] {
        "{0} : variable d''environnement non d\u00e9finie pour le service {1}" +
        " de la base de donn\u00e9es de cluster {2}",
        "*Cause:",
        "*Action:"
      }
    },
    {"1050", new String[] {
        "Echec de la suppression du service {0}.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1051", new String[] {
        "Echec de la suppression du service {0} sur l''instance {1}.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1052", new String[] {
        "Echec de l''activation du service {0}.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1053", new String[] {
        "Echec de la d\u00e9sactivation du service {0}.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1054", new String[] {
        "Echec de l''activation du service {0} sur l''instance {1}.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1055", new String[] {
        "Echec de la d\u00e9sactivation du service {0} sur l''instance {1}.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1056", new String[] {
        "Echec de l''obtention du statut de la ressource {0}.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1057", new String[] {
        "Echec de la d\u00e9finition de l''environnement pour le service {0}.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1058", new String[] {
        "Echec de l''annulation de la d\u00e9finition de l''environnement pour le service {0}.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1059", new String[] {
        "Echec de l''obtention de l''environnement pour le service {0}.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1060", new String[] {
        "Echec de l'obtention de CRS HOME.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1061", new String[] { 
        "Echec de la modification de la base de donn\u00e9es {0}. ",
        "*Cause:",
        "*Action:"  
    }},
    {"1062",
     new String[] { "Le service {0} est " +
                    "d\u00e9j\u00e0 en cours d''ex\u00e9cution.", 
                    "*Cause:", 
                    "*Action:" } }, 
    {"1063", new String[] { "Le service {0} est " +
                            "d\u00e9j\u00e0 arr\u00eat\u00e9.", 
                            "*Cause:",
                            "*Action:"} }, 
    {"1064",
     new String[] { "Le service {0} est " +
                    "d\u00e9j\u00e0 en cours d''ex\u00e9cution sur l''instance" + 
                    " {1}.", 
                    "*Cause:", 
                    "*Action:" }},
    {"1065",
     new String[] { "Le service {0} est " +
                    "d\u00e9j\u00e0 arr\u00eat\u00e9 sur l''instance {1}.", 
                    "*Cause:", 
                    "*Action:"} }, 
    { "1066",
      new String[] { "L''instance {0} " + 
                     "n''est pas une instance disponible pour le service " +
                     "{1}.", 
                     "*Cause:",
                     "*Action:"} },
    {"1067", 
     new String[] {"L''instance {0} est la derni\u00e8re instance disponible " +
                   "pour le service {1}. Essayez plut\u00f4t de modifier le " + 
                   "service.",
                   "*Cause:", 
                   "*Action:"} },
    {"1068", 
     new String[] {"Impossible d''arr\u00eater l''instance critique {0} " +
                   "dans la base de donn\u00e9es de secours critique {1}, car " +
                   "cela entra\u00eenerait l''arr\u00eat de la base de donn\u00e9es principale.",
                   "*Cause:", 
                   "*Action:"
    }},
    {"1069",
     new String[] { "Echec du remplacement du domaine de la base de donn\u00e9es {0}" + 
                    " par {1}, car ce nom de domaine est d\u00e9j\u00e0 utilis\u00e9 par le " +
                    "service {2} configur\u00e9 sous la base de donn\u00e9es.",
                    "*Cause:", 
                    "*Action:"} 
    },
    {"1070", new String [] { "Le nom de service {0} contient " + 
                             "des caract\u00e8res non autoris\u00e9s",
                             "*Cause:",
                             "*Action:"} },
    {"1071", 
     new String[] {"Le nom unique de base de donn\u00e9es ou le nom d''instance " +
                   "{0} contient les caract\u00e8res interdits {1}.",
                   "*Cause:", 
                   "*Action:"} },
    {"1072", 
     new String[] {"Echec de la cr\u00e9ation du service {0} pour la base de " +
                   "donn\u00e9es {1} car le nom du domaine de service indiqu\u00e9 " +
                   "est identique \u00e0 celui du domaine de base de donn\u00e9es {2}.",
                   "*Cause:", 
                   "*Action:"} },
    {"1073", 
     new String[] {"Impossible de cr\u00e9er la base de donn\u00e9es {0} car une " +
                   "base de donn\u00e9es nomm\u00e9e {1} existe d\u00e9j\u00e0.",
                   "*Cause:", 
                   "*Action:"} },
    {"1074",
     new String[] { "Echec du transfert d''une ressource de service vers " +
                    "l''instance {0} lors de la modification de la configuration " + 
                    "pour le service {1}.",
                   "*Cause:", 
                   "*Action:"}},
    {"1075", 
     new String[] {"L''instance {0} est la derni\u00e8re instance pr\u00e9f\u00e9r\u00e9e " +
                   "pour le service {1}.",
                   "*Cause:", 
                   "*Action:"} },
    {"1076", new String [] { "Le nom d'instance transmis \u00e0 la m\u00e9thode est NULL",
                             "*Cause:",
                             "*Action:"} },
    // Message to specify that ORACLE_BASE was not set
    {"1077", new String [] {"Le r\u00e9pertoire de base Oracle est NULL pour " +
                            "la base de donn\u00e9es de cluster {0}",
                            "*Cause:",
                            "*Action:"} },
    // Message to specify the attribute and file if attribute fetch failed
    {"1078", new String [] { "Echec de l''extraction de la valeur " +
                             "de l''attribut \"{0}\" \u00e0 partir du " +
                             "fichier \"{1}\", {2}" ,
                             "*Cause:",
                             "*Action:"} },
    {"1079", new String[] { "Impossible de d\u00e9marrer le " +
                            "service {0} dans la base de " +
                            "donn\u00e9es d\u00e9sactiv\u00e9e {1}.", 
                            "*Cause:", 
                            "*Action:"} },
    {"1080", new String[] {"Impossible de d\u00e9marrer le " +
                           "service {0} dans l''instance " + 
                           "d\u00e9sactiv\u00e9e {1}.", 
                           "*Cause:", 
                           "*Action:"} }, 
    // For DB if name is null, specific error message
    {"1081", new String[] { "Le nom de base de donn\u00e9es " + 
                            "transmis \u00e0 la m\u00e9thode est NULL",
                            "*Cause:",
                            "*Action:"} }, 
    {"1082", new String[] { "L''instance \"{0}\" n''existe " +
                            "pas dans la base de donn\u00e9es \"{1}\".", 
                            "*Cause:", 
                            "*Action:" } },
    {"1083", 
     new String[] {"Le service {0} existe d\u00e9j\u00e0.", 
                   "*Cause:", 
                   "*Action:"} },
    {"1084", 
      new String[] {"La base de donn\u00e9es \"{0}\" ne peut pas compter plus de \"{1}\" services", 
                   "*Cause: Attempt to add a new service to database was " + 
                   "rejected because database has already reached the " +
                   "maximum services limit.",
                   "*Action: Retry after removing a service of this database via " + 
                   "''srvctl remove service'' command, or contact Oracle Support " + 
                   "Services."} },
    {"1085", 
      new String[] {"Le nom de service ne peut pas \u00eatre identique au " + 
                   "nom de service de base de donn\u00e9es par d\u00e9faut, \"{0}\".", 
                   "*Cause:", 
                   "*Action:"} },
    {"1086", 
      new String[] {"Impossible de trouver un membre de service \u00e0 d\u00e9marrer pour le service {0}.", 
                   "*Cause:", 
                   "*Action:"} }, 
    {"1087", 
      new String[] {"{0} est sp\u00e9cifi\u00e9 \u00e0 la fois comme liste des instances pr\u00e9f\u00e9r\u00e9es et comme liste des instances " + 
                   "disponibles pour le service {1}", 
                   "*Cause:", 
                   "*Action:"} },
    {"1088",
      new String[] {"Echec de l''extraction de la configuration de la base " + 
                     "de donn\u00e9es de cluster {0}", 
                    "*Cause: Attempt to retrieve configuration of cluster " + 
                    "database failed. This failure is most likely due to user " + 
                    "incorrectly using a tool, such as SRVCTL, that is of " + 
                    "different version than that of database''s configuration.", 
                    "*Action: If error is due to user using SRVCTL that is of " + 
                    "different version than than of the database''s, then run " + 
                    "SRVCTL tool from the ORACLE_HOME reported in the error " + 
                    "message. Otherwise, contact Oracle support services."} },
    {"99999", new String[] { 
                             "Message dummy", 
                             "Cause", 
                             "Action"} }
  };
}
