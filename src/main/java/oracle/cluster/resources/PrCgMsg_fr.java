/*
 * French-language message catalog for Rapid Home Provisioning, served through the standard
 * java.util.ResourceBundle lookup. Each row of one static table pairs a message key with a
 * three-string array. The first string is the French user-facing text. The second and third are
 * the English "*Cause:" and "*Action:" notes. The table holds error texts, progress lines and the
 * rhpctl usage and option help. ListResourceBundle calls getContents, turns the rows into its
 * internal key map on the first lookup, and answers later lookups from that map. Callers therefore
 * fetch a row's value with getStringArray or getObject. getString would fail, because every value
 * is a String[].
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * Adds no state of its own beyond the static table, so the class can be loaded by
 * ResourceBundle.getBundle without arguments. Every lookup depends only on the rows in contents.
 * ListResourceBundle requires each key to be a non-null String and each value non-null; a null key
 * or value makes the first lookup throw NullPointerException when the map is built. If two rows
 * share a key, the later row replaces the earlier one in that map.
 */
public class PrCgMsg_fr extends ListResourceBundle
{
  /**
   * Gets contents.
   *
   * @return array of contents
   */
  @Override
  public Object[][] getContents()
  {
    // Hands back the shared static array itself rather than a fresh copy, so any change made by
    // the caller would show in later calls. ListResourceBundle reads it once per bundle instance,
    // when it builds its lookup map, and does not call it again for each key.
    return PrCgMsg_fr.contents;
  }
            
  /**
   * Built once at class initialisation. Row order has no effect on lookup, since keys are matched
   * through the map ListResourceBundle builds. Texts with {0}, {1} placeholders write a literal
   * apostrophe as a doubled quote, which java.text.MessageFormat collapses to one. For example,
   * formatting the INVALID_OPTION text with the argument "-foo" gives "Option -foo non valide pour
   * l'action Rapid Home Provisioning". Most rows use the key's ID field, but the final row keys on
   * DUMMY.name() instead. A bundle that falls back to another locale's table must use the same key
   * strings, or lookups will miss.
   */
  private static final Object[][] contents =
  {
    {PrCgMsgID.CREATE_GHS_FAILED.ID, 
      new String[]{
        "Echec de la cr\u00e9ation de la configuration de serveur Rapid Home Provisioning", 
        "*Cause: An attempt to create configuration for the Rapid Home Provisioning Server failed. Either the request was" + 
          " not issued by an account with administrative access (root, Administrator, etc.) or a problem was detected inside Oracle Clusterware.",
        "*Action: Examine the accompanying error messages for details. Ensure that the user is running with administrative access."
      }
      },
      {PrCgMsgID.ADD_GHS_WITH_GHC_PRESENT.ID, 
        new String[]{
          "Echec de la cr\u00e9ation de la configuration de serveur Rapid Home Provisioning, car un client Rapid Home Provisioning "+
                "existant a d\u00e9j\u00e0 \u00e9t\u00e9 configur\u00e9 sur le cluster", 
          "*Cause: An attempt to create configuration for the Rapid Home Provisioning Server failed because there was " + 
            "a Rapid Home Provisioning Client configured on the cluster.",
          "*Action: Either configure the Rapid Home Provisioning Server on another cluster or remove the existing Rapid Home Provisioning Client configuration."
        }
        },
      {PrCgMsgID.GHS_GET_DATABASE_FAILED.ID, 
         new String[]{
           "Echec de la recherche de la ressource de base de donn\u00e9es de gestion", 
           "*Cause: An attempt to find the management database resource used for the Rapid Home Provisioning Server failed" + 
             " because the clusterware stack encountered errors.",
            "*Action: Examine the accompanying error messages for details."
         }
        },
        {PrCgMsgID.CREATE_GHC_FAILED.ID, 
          new String[]{
                "Echec de la cr\u00e9ation de la configuration de client Rapid Home Provisioning", 
                "*Cause: An attempt to create the configuration for the Rapid Home Provisioning Client " +
                    "failed. Either the request was not issued by an account with administrative access (root, " +
                        "Administrator, etc.) or a problem was detected inside Oracle Clusterware.",
                "*Action: Examine the accompanying error messages for details. " + 
                    "Ensure that the user is running with administrative access."
                    }
         },
        {PrCgMsgID.GET_STORAGE_PATH_FAILED.ID, 
          new String[]{
                "Echec de l'extraction de l'attribut de chemin de base de stockage pour le serveur Rapid Home Provisioning", 
                "*Cause: An attempt to retrieve the STORAGE_BASE_PATH attribute of the Rapid Home Provisioning Server failed." , 
                "*Action: Examine the accompanying error messages for details."
          }
          },
        {PrCgMsgID.SET_STORAGE_PATH_FAILED.ID, 
            new String[]{
                  "Echec de la mise \u00e0 jour du chemin de base de stockage vers {0} pour le serveur Rapid Home Provisioning", 
                  "*Cause: An attempt to update the STORAGE_BASE_PATH attribute of the Rapid Home Provisioning Server failed.",
                  "*Action: Examine the accompanying error messages for details."
            }
        },
        {PrCgMsgID.GET_DISKGROUP_FAILED.ID, 
              new String[]{
                    "Echec de l'extraction de la liste de groupes de disques pour le serveur Rapid Home Provisioning", 
                    "*Cause: An attempt to retrieve the disk groups from the start dependencies of " +
                        "the Rapid Home Provisioning Server failed.",
                    "*Action: Examine the accompanying error messages for details."
              }
        },
        {PrCgMsgID.CLIENT_DATA_NOT_EXIST.ID, 
          new String[]{
            "Le fichier de donn\u00e9es client {0} n''existe pas pour le client Rapid Home Provisioning", 
            "*Cause: An attempt to locate the specified client data file failed.",
            "*Action: Make sure that the path and name of the client data file were entered correctly and " +
                "the absolute path of the client data file exists."
          }
          },
          {PrCgMsgID.CLIENT_DATA_NOT_FILE.ID, 
              new String[]{
                "Le fichier de donn\u00e9es client {0} n''est pas un fichier", 
                "*Cause: Specified client data file was a directory.",
                "*Action: Make sure that to specify the absolute file path of the client data file."
              }
              },
        {PrCgMsgID.ADD_GHC_WITH_GHS_PRESENT.ID, 
              new String[]{
                    "Echec de la cr\u00e9ation du client Rapid Home Provisioning, car un serveur Rapid Home Provisioning "+
                        "existant a d\u00e9j\u00e0 \u00e9t\u00e9 configur\u00e9 sur le cluster", 
                    "*Cause: An attempt to create clusterware resource for the Rapid Home Provisioning Client " + 
                        "failed because there was a Rapid Home Provisioning Server configured on the cluster.",
                    "*Action: Either configure the Rapid Home Provisioning Client on another cluster or remove " + 
                        "the existing Rapid Home Provisioning Server configuration."
                    }
         },
         {PrCgMsgID.ACFS_CHECK_FAILED_GHS.ID, 
              new String[]{
                    "Impossible de d\u00e9terminer si Oracle ACFS est configur\u00e9 sur le serveur Rapid Home Provisioning", 
                    "*Cause: An attempt to verify that Oracle Automatic Storage Management Cluster File System (Oracle ACFS) " +
                        " was configured on Rapid Home Provisioning Server failed.",
                    "*Action: Examine the accompanying error messages for details."
                    }
         },
         {PrCgMsgID.ACFS_CHECK_FAILED_GHC.ID, 
                       new String[]{
                             "Impossible de d\u00e9terminer si Oracle ACFS est configur\u00e9 sur le client Rapid Home Provisioning", 
                             "*Cause: An attempt to verify that Oracle Automatic Storage Management Cluster File System (Oracle ACFS) " +
                                 " was configured on Rapid Home Provisioning Client failed.",
                             "*Action: Examine the accompanying error messages for details."
                             }
          },
          {PrCgMsgID.ACFS_NOT_CONFIGURED_GHS.ID, 
              new String[]{
                    "Oracle ACFS n'est pas configur\u00e9 sur le serveur Rapid Home Provisioning", 
                    "*Cause:Oracle Automatic Storage Management Cluster File System (Oracle ACFS) " +
                        " was not configured on Rapid Home Provisioning Server." ,
                    "*Action: Configure Oracle ACFS on Rapid Home Provisioning Server."
                    }
         },
         {PrCgMsgID.ACFS_NOT_CONFIGURED_GHC.ID, 
              new String[]{
                    "Oracle ACFS n'est pas configur\u00e9 sur le client Rapid Home Provisioning", 
                    "*Cause: Either storage base path or disk group was supplied, but Oracle Automatic Storage " + 
                        "Management Cluster File System (Oracle ACFS) was not configured on Rapid Home Provisioning Client." ,
                    "*Action: Either configure ACFS on Rapid Home Provisioning Client" +
                        " or run the command 'srvctl add rhpclient' without the '-storage' and '-diskgroup' options."
                    }
         },
         {PrCgMsgID.GET_STORAGE_PATH_FAILED_GHC.ID, 
               new String[]{
                     "Echec de l'extraction du chemin de base de stockage pour le client Rapid Home Provisioning", 
                     "*Cause: An attempt to retrieve the STORAGE_BASE_PATH attribute of the Rapid Home Provisioning Client failed." , 
                     "*Action: Examine the accompanying error messages for details."
               }
           },
           {PrCgMsgID.SET_STORAGE_PATH_FAILED_GHC.ID, 
                 new String[]{
                       "Echec de la mise \u00e0 jour du chemin de base de stockage vers {0} pour le client Rapid Home Provisioning", 
                       "*Cause: An attempt to update the storage base path for the Rapid Home Provisioning Client failed.",
                       "*Action: Examine the accompanying error messages for details."
                 }
             },
             {PrCgMsgID.GET_DISKGROUP_FAILED_GHC.ID, 
                   new String[]{
                         "Echec de l'extraction de la liste de groupes de disques pour le client Rapid Home Provisioning", 
                         "*Cause: Failed to retrieve the disk groups from the start " + 
                             "dependencies of the Rapid Home Provisioning Client.",
                         "*Action: Examine the accompanying error messages for details."
                   }
             },
             {PrCgMsgID.GET_GHS_RES_FAILED.ID, 
                   new String[]{
                         "Echec de la v\u00e9rification de l'existence du serveur Rapid Home Provisioning", 
                         "*Cause: An attempt to find the Rapid Home Provisioning " + 
                             "Server resource failed.",
                         "*Action: Examine the accompanying error messages for details."
                   }
             },
             
             {PrCgMsgID.GET_GHC_RES_FAILED.ID, 
                   new String[]{
                         "Echec de la v\u00e9rification de l'existence du client Rapid Home Provisioning", 
                         "*Cause: An attempt to find the Rapid Home Provisioning " + 
                             "Client resource failed.",
                         "*Action: Examine the accompanying error messages for details."
                   }
             },
                
             {PrCgMsgID.GET_DBSCHEMA_FAILED.ID, 
                   new String[]{
                         "Echec de l'extraction du sch\u00e9ma de base de donn\u00e9es pour le serveur Rapid Home Provisioning", 
                         "*Cause: An attempt to retrieve the DB_SCHEMA attribute of the Rapid Home Provisioning Server failed." , 
                         "*Action: Examine the accompanying error messages for details."
                   }
             },
             
             {PrCgMsgID.INVALID_OPTION.ID, 
                   new String[]{
                         "Option {0} non valide pour l''action Rapid Home Provisioning", 
                         "*Cause: The option supplied was not a valid option name.",
                         "*Action: Supply a valid option."
                   }
             },
        {PrCgMsgID.INVALID_ACTION_STATUS.ID, 
              new String[]{
                    "Statut de renvoi {0} non valide pour l''action Rapid Home Provisioning", 
                    "*Cause: An unexpected return status occurred.",
                    "*Action: Contact Oracle Support Services."
              }
       },
       {PrCgMsgID.OC4J_CONNECT_FAILED.ID, 
                 new String[]{
                       "\u00e9chec de la connexion au d\u00e9mon Rapid Home Provisioning pour le cluster {0}", 
                       "*Cause: Rapid Home Provisioning Server (RHPS) or Rapid Home Provisioning Client (RHPC) is not running.",
                       "*Action: Examine the accompanying error messages for details and start RHPS or RHPC."
                 }
         },
         
         {PrCgMsgID.GH_START_FAILED.ID, 
                 new String[]{
                       "Echec du d\u00e9marrage de l'instance Rapid Home Provisioning", 
                       "*Cause: An attempt to start the Rapid Home Provisioning instance failed.",
                       "*Action: Examine the accompanying error messages for details."
                 }
         },
                    
         {PrCgMsgID.GH_DESTROY_FAILED.ID, 
                       new String[]{
                             "Echec de la destruction de l'instance Rapid Home Provisioning", 
                             "*Cause: An attempt to destroy the Rapid Home Provisioning instance failed.",
                             "*Action: Examine the accompanying error messages for details."
                       }
               },
               
       {PrCgMsgID.GH_STOP_FAILED.ID, 
                 new String[]{
                       "Echec de l'arr\u00eat de l'instance Rapid Home Provisioning", 
                       "*Cause: An attempt to stop the Rapid Home Provisioning instance failed.",
                       "*Action: Examine the accompanying error messages for details."
                 }
               },
               
       {PrCgMsgID.GH_GET_VERSION_FAILED.ID, 
                   new String[]{
                         "Impossible d'extraire la version de l'instance Rapid Home Provisioning", 
                         "*Cause: An attempt to retrive the version of the Rapid Home Provisioning instance failed.",
                         "*Action: Examine the accompanying error messages for details."
                   }
               },
       {PrCgMsgID.USAGE_VERB_ERROR.ID, 
                   new String[]{
                         "Commande non valide indiqu\u00e9e : {0}", 
                         "*Cause: The command keyword specified on the command line was not recognized.",
                         "*Action: Valid commands are add|allow|query|delete|deleteimage|disallow|\n         " + 
                             "export|grant|import|insertimage|modify|promote|revoke|reset.\n         " +
                             "Inline help for rhpctl is printed with this error.\n         " +
                             "Check the rhpctl usage printed along with this error and specify a valid command."
                   }
               },
       {PrCgMsgID.USAGE_NOUN_ERROR.ID, 
                   new String[]{
                         "Objet non valide indiqu\u00e9 : {0}", 
                         "*Cause: The object keyword specified on the command line was not recognized.",
                         "*Action: Check the rhpctl inline help printed along with the error message and\n         " + 
                             "specify a valid object."
                   }
               },
       {PrCgMsgID.INVALID_VALUE_4_OPTION.ID, 
                   new String[]{
                         "Valeur {0} non valide pour l''option de ligne de commande -{1}", 
                         "*Cause: An invalid value was specified for the command-line option.",
                         "*Action: Check the value printed and specify the correct value."
                   }
             },
      {PrCgMsgID.MISSING_MANDATORY_OPTION.ID, 
               new String[]{
                     "Option obligatoire -{0} manquante", 
                     "*Cause: An option required by the specified command was missing.",
                     "*Action: Issue ''rhpctl <command> <object> -help'' to display option details\n         " +
                         "for the command and make sure that all the mandatory\n         " +
                         "options are specified."
               }
          },
          
          {PrCgMsgID.INVALID_OPTION_COMBINATION.ID, 
               new String[]{
                     "Options de ligne de commande non valides pour la commande {0} et l''objet {1}. Vous ne pouvez pas indiquer {2} avec {3}.", 
                     "*Cause: A command was specified with conflicting or incomplete options,\n         " +
                         "some options in one set are missing or the options from both\n         " +
                         "sets were specified.",
                     "*Action: Check the command-line options entered and make sure that all\n         " +
                         "the options in one set are specified."
               }
            },
            {PrCgMsgID.VALUED_OPTION_VALUE_MISSING.ID, 
               new String[]{
                     "L''option de ligne de commande {0} doit \u00eatre suivie d''une valeur.", 
                     "*Cause: A command-line option that requires a value was specified without one.",
                     "*Action: Look at the usage and of the command and specify an appropriate value."
               }
             }, 
             {PrCgMsgID.INVALID_OPTION_NAME.ID, 
               new String[]{
                     "Option de ligne de commande non valide : -{0}", 
                     "*Cause: An invalid command-line option was specified.",
                     "*Action: Look at the usage of the command and specify the correct option."
               }
              }, 
              
              {PrCgMsgID.NO_OPTION_SPECIFIED.ID, 
               new String[]{
                     "Aucune option n''a \u00e9t\u00e9 indiqu\u00e9e pour la combinaison de la commande {0} et de l''objet {1}. Vous devez indiquer les options {2}.", 
                     "*Cause: Required options were omitted from a command.",
                     "*Action: Look at the usage of the command and specify required options."
               }
              }, 
              {PrCgMsgID.INVALID_COMBINATION_OR_MISSING_OPTION.ID, 
               new String[]{
                     "Syntaxe non valide ou option obligatoire {0} manquante dans la commande indiqu\u00e9e.", 
                     "*Cause: A required option was not specified for the command or an invalid\n         combination of options was specified.",
                     "*Action: Specify required options or check the command-line options entered\n         and make sure that all the options in one set are specified."
               }
              }, 
              
              {PrCgMsgID.INTERNAL_ERROR.ID, 
               new String[]{
                     "Erreur interne.", 
                     "*Cause: An internal error occurred.",
                     "*Action: Contact Oracle Support Services."
               }
              }, 
              {PrCgMsgID.SET_GHS_CLUSTERNAME_FAILED.ID, 
               new String[]{
                     "Echec de la mise \u00e0 jour du nom de cluster du serveur Rapid Home Provisioning {0} pour le client Rapid Home Provisioning", 
                     "*Cause: An attempt to update the GHS_CLUSTERNAME attribute for the Rapid Home Provisioning Client failed.",
                     "*Action: Examine the accompanying error messages for details."
               }
              }, 
              {PrCgMsgID.GET_GHS_CLUSTERNAME_FAILED.ID, 
               new String[]{
                     "Echec de l'extraction du nom de cluster du serveur Rapid Home Provisioning pour le client Rapid Home Provisioning", 
                     "*Cause: An attempt to retrieve the GHS_CLUSTERNAME attribute for the Rapid Home Provisioning Client failed.",
                     "*Action: Examine the accompanying error messages for details."
               }
              }, 
              {PrCgMsgID.SET_GNS_STRING_FAILED.ID, 
                 new String[]{
                       "Echec de la mise \u00e0 jour de la cha\u00eene de rep\u00e9rage GNS {0} pour le client Rapid Home Provisioning", 
                       "*Cause: An attempt to update the GNS_DISCOVERY_STRING attribute for the Rapid Home Provisioning Client failed.",
                       "*Action: Examine the accompanying error messages for details."
                 }
                }, 
                {PrCgMsgID.GET_GNS_STRING_FAILED.ID, 
                 new String[]{
                       "Echec de l'extraction de la cha\u00eene de rep\u00e9rage GNS pour le client Rapid Home Provisioning", 
                       "*Cause: An attempt to retrieve the GNS_DISCOVERY_STRING attribute for the Rapid Home Provisioning Client failed.",
                       "*Action: Examine the accompanying error messages for details."
                 }
                }, 
                {PrCgMsgID.INVALID_INTERNAL_PARAM.ID, 
                 new String[]{
                       "Param\u00e8tre interne {0} non valide", 
                       "*Cause: The internal parameter supplied was not a valid parameter.",
                       "*Action: Contact Oracle Support Services."
                 }
                }, 
                {PrCgMsgID.GET_DB_PASSWORD.ID, 
                 new String[]{
                       "Mot de passe : ", 
                       "*Cause: Status message",
                       "*Action: Not an error"
                 }
                },
               
                {PrCgMsgID.SET_GHS_PORT_FAILED.ID, 
                new String[]{
                      "Echec de la modification du port d''\u00e9coute du serveur Rapid Home Provisioning en {0}", 
                      "*Cause: An attempt to modify the listening port of Rapid Home Provisioning Server failed." ,
                      "*Action: Ensure that the Oracle Clusterware stack is up and that the specified IP port is not in use by another program."
                }
                },
                
                {PrCgMsgID.SET_GHC_PORT_FAILED.ID, 
                new String[]{
                "Echec de la modification du port d''\u00e9coute du client Rapid Home Provisioning en {0}", 
                "*Cause: An attempt to modify the listening port of Rapid Home Provisioning Client failed." ,
                "*Action: Ensure that the Oracle Clusterware stack is up and that the specified IP port is not in use by another program."
                }
                },
                {PrCgMsgID.INVLID_TOCLIENTDATA_PATH.ID, 
                  new String[]{
                  "Le chemin '-toclientdata' indiqu\u00e9 n'existe pas",
                  "*Cause: The '-toclientdata <path>' option value was not an existing file system path." ,
                  "*Action: Ensure that the '-toclientdata <path>' option value corresponds to an existing file system path."
                  }
                  },
                {PrCgMsgID.INVALID_SYNTAX_OR_MAND_GRANT_REVOKE_ROLE.ID, 
                new String[]{
                      "Options obligatoires manquantes : l'option -role ou -maproles est requise.",
                      "*Cause: The command requires exactly one set of mandatory command-line options." ,
                      "*Action: Check the command-line options entered and make sure that all the mandatory options in one set are specified."
                }
                 }, 
                 
                 {PrCgMsgID.INVALID_SYNTAX_OR_MAND.ID, 
                   new String[]{
                         "au moins une option de ligne de commande obligatoire manquante : {0}",
                         "*Cause: One or more of the mentioned options were required but not specified for the command." ,
                         "*Action: Review the command-line options and reissue the command specifying the mandatory options."
                   }
                  }, 
                 
                 {PrCgMsgID.IMPORT_CLIENTDATA_FAILED.ID, 
                   new String[]{
                         "Echec de l''import des donn\u00e9es client \u00e0 partir du fichier {0} pour le client Rapid Home Provisioning",
                         "*Cause: An attempt to import client data for the Rapid Home Provisioning Client failed." ,
                         "*Action: Examine the accompanying error messages for details."
                   }
                  },
                  
                  {PrCgMsgID.INVALID_STORAGE_PATH.ID, 
                    new String[]{
                          "Le chemin de base de stockage {0} n''est pas un chemin absolu",
                          "*Cause: The storage base path value was not an absolute path." ,
                          "*Action: Specify an absolute path in the ''-storage'' argument."
                    }
                   },
                   
                   {PrCgMsgID.GHS_NOT_RUNNING.ID, 
                    new String[]{
                          "Le serveur Rapid Home Provisioning n'est pas en cours d'ex\u00e9cution.",
                          "*Cause: The requested operation failed because the Rapid Home Provisioning Server was not started." ,
                          "*Action: Start the Rapid Home Provisioning Server using the command 'srvctl start rhpserver' and retry the operation."
                    }
                   },
                   {PrCgMsgID.GHC_NOT_RUNNING.ID, 
                        new String[]{
                              "Le client Rapid Home Provisioning n'est pas en cours d'ex\u00e9cution.",
                              "*Cause: The requested operation failed because the Rapid Home Provisioning Client was not started." ,
                              "*Action: Start the Rapid Home Provisioning Client using the command 'srvctl start rhpclient' and retry the operation."
                        }
                       },
                   
                   {PrCgMsgID.BLOBFILE_ALREADY_EXISTS.ID, 
                         new String[]{
                               "Le fichier de donn\u00e9es client {0} existe d\u00e9j\u00e0 sur le chemin -toclientdata indiqu\u00e9",
                               "*Cause: While generating client data, the specified file was found." ,
                               "*Action: Delete the existing file and retry the command."
                         }
                        },
         
                   {PrCgMsgID.INVALID_MOUNT_PATH.ID, 
                            new String[]{
                                  "Le chemin sp\u00e9cifi\u00e9 (\"{0}\") n''existe pas sur les noeuds {1}",
                                  "*Cause: The mountpath specified  was not an existing directory on all cluster nodes." ,
                                  "*Action: Ensure that the path  corresponds to an existing directory on all cluster nodes."
                            }
                           },
                           
           {PrCgMsgID.MISSING_REQUIRED_OPTIONS.ID, 
                 new String[]{
                       "L''option \"-{0}\" exige la sp\u00e9cification de l''option {1}.", 
                       "*Cause: Required options were omitted from a command.",
                       "*Action: Look at the usage of the command and specify required options."
                 }
                },
           {PrCgMsgID.EITHER_OPTION_NOT_SPECIFIED.ID, 
                   new String[]{
                         "Les options \"-{0}\" et \"-{1}\" ne peuvent pas \u00eatre indiqu\u00e9es ensemble.",
                         "*Cause: An invalid combination of options was specified together." ,
                         "*Action: Specify only valid combination of options and retry the command."
                   }
             },
             
           {PrCgMsgID.ADD_WC_BOTH_OPTIONS_NOT_ALLOWED.ID, 
                        new String[]{
                              "Les options \"-{0}\" et \"-{1}\" ne peuvent pas \u00eatre indiqu\u00e9es avec l''option \"-dbname\".",
                              "*Cause: An invalid combination of options was specified." ,
                              "*Action: Specify only one of the other possible options."
                        }
                  },
                   
           {PrCgMsgID.INVLID_IMPORT_IMG_PATH.ID, 
              new String[]{
                    "Le chemin indiqu\u00e9, \"{0}\", n''existe pas",
                    "*Cause: The path specified was not an existing directory.",
                    "*Action: Ensure that the path corresponds to an existing directory."
              }
             },
         {PrCgMsgID.INVALID_DB_HOME_PATH.ID, 
           new String[]{
                 "Le chemin indiqu\u00e9 {0} n''est pas un r\u00e9pertoire de base Oracle de base de donn\u00e9es",
                 "*Cause: The specified home path does not contain the ''oracle'' binary or it is an Oracle Grid Infrastructure home.",
                 "*Action: Make sure that the home path is an Oracle database home path."
           }
          },

         {PrCgMsgID.ATTRIBUTE_NOT_EXISTS.ID, 
           new String[]{
                 "L''attribut {0} n''existe pas dans le fichier d''informations d''identification {1}",
                 "*Cause: An attempt to add Rapid Home Provisioning Client failed because a required attribute did not exist in the credential file.",
                 "*Action: Ensure that a valid credential file is supplied and retry the command."
           }
          },
                    
          {PrCgMsgID.BAD_XMLFILE.ID, 
           new String[]{
                 "Le fichier d''informations d''identification indiqu\u00e9 ({0}) n''est pas conforme aux normes XML",
                 "*Cause: An attempt to add Rapid Home Provisioning Client failed because an invalid credential file was supplied.",
                 "*Action: Generate a valid credential file using ''rhpctl export client'' and retry the command."
           }
          },
                   
                    {PrCgMsgID.GET_GNS_SUBDOMAIN_STRING_FAILED.ID, 
                       new String[]{
                             "Echec de l'extraction de l'attribut GNS_SUBDOMAIN_STRING pour le client Rapid Home Provisioning", 
                             "*Cause: An attempt to retrieve the GNS_SUBDOMAIN_STRING attribute for the Rapid Home Provisioning Client failed.",
                             "*Action: Examine the accompanying error messages for details."
                       }
                      }, 
                      {PrCgMsgID.SET_GNS_SUBDOMAIN_STRING_FAILED.ID, 
                       new String[]{
                             "Echec de la mise \u00e0 jour de l''attribut GNS_SUBDOMAIN_STRING {0} pour le client Rapid Home Provisioning", 
                             "*Cause: An attempt to update the GNS_SUBDOMAIN_STRING attribute for the Rapid Home Provisioning Client failed.",
                             "*Action: Examine the accompanying error messages for details."
                       }
                      }, 

                      {PrCgMsgID.INVALID_OPTION_VAL.ID, 
                           new String[]{
                                 "Valeur d''option de ligne de commande non valide pour l''option -{0} ",
                                 "*Cause: The value specified for a command-line option was an empty string.",
                                 "*Action: Specify a value for the option."
                           }
                       },
                       {PrCgMsgID.GHS_IS_RUNNING.ID, 
                         new String[]{
                               "Echec de la tentative de suppression de la configuration de serveur Rapid Home Provisioning, car celui-ci est en cours d'ex\u00e9cution",
                               "*Cause: A request to remove the Rapid Home Provisioning Server configuration was rejected" +
                                   " because such removal requires Rapid Home Provisioning Server to be stopped.",
                               "*Action: Use the command 'srvctl stop rhpserver' or, if necessary, use the command " +
                                   "'srvctl stop rhpserver -force' to stop the Rapid Home Provisioning Server and then retry removing the Rapid Home Provisioning Server configuration."
                         }
                        }, 
                        {PrCgMsgID.INVALID_SYNTAX.ID, 
                            new String[]{
                                  "Erreur de syntaxe : un mot-cl\u00e9 d''option \u00e9tait attendu, mais {0} d\u00e9tect\u00e9",
                                  "*Cause: The command line parser found non-option text where an option with leading dash was expected.",
                                  "*Action: Review the command inline help and formulate the command with valid options."
                            }
                           }, 
                         
                           {PrCgMsgID.GHS_OR_GHC_NOT_CONFIGURED.ID, 
                             new String[]{
                                   "Le serveur Rapid Home Provisioning ou le client Rapid Home Provisioning n'a pas \u00e9t\u00e9 configur\u00e9 sur ce cluster",
                                   "*Cause: The requested operation was rejected because the Rapid Home" + 
                                       " Provisioning Server or Rapid Home Provisioning Client was not configured.",
                                   "*Action: Add the Rapid Home Provisioning Server or Rapid Home Provisioning Client using the command 'srvctl add rhpserver' " +
                                       "or 'srvctl add rhpclient' and retry the operation."
                             }
                            },
                            {PrCgMsgID.PRIV_USER.ID, 
                                new String[]{
                                      "L'op\u00e9ration demand\u00e9e ne peut pas \u00eatre ex\u00e9cut\u00e9e par l'utilisateur \"root\"",
                                      "*Cause: The requested operation was rejected because it was attempted as a root user.",
                                      "*Action: Log on as a user other than 'root' to perform this operation."
                                }
                               },  
                               {PrCgMsgID.INVALID_NUMBER_4_OPTION.ID, 
                                   new String[]{
                                         "Valeur non num\u00e9rique {0} sp\u00e9cifi\u00e9e pour l''option de ligne de commande {1}",
                                         "*Cause: An invalid value was specified for a command-line option that requires a number.",
                                         "*Action: Check the value printed and specify a number."
                                   }
                                  },  
                                  {PrCgMsgID.GHC_IS_RUNNING.ID, 
                                    new String[]{
                                          "Echec de la tentative de suppression de la configuration de client Rapid Home Provisioning, car celui-ci est en cours d'ex\u00e9cution",
                                          "*Cause: A request to remove the Rapid Home Provisioning Client configuration" + 
                                              " was rejected because such removal requires Rapid Home Provisioning Client to be stopped.",
                                          "*Action: Use the command 'srvctl stop rhpclient' or, if necessary, use the command " + 
                                              "'srvctl stop rhpclient -force' to stop the Rapid Home Provisioning Client and then retry removing the " +
                                              " Rapid Home Provisioning Client configuration."
                                    }
                                   },
            {PrCgMsgID.MOUNTPOINT_PATH.ID, 
             new String[]{
                   "Chemin de point de montage : {0}", 
                   "*Cause:",
                   "*Action:"
             }
            }, 
            {PrCgMsgID.MOUNT_OPTIONS.ID, 
                new String[]{
                      "Options de montage : {0}", 
                      "*Cause:",
                      "*Action:"
                }
               },
            {PrCgMsgID.EXPORT_SERVER.ID, 
                   new String[]{
                         "Serveur d''export : {0}", 
                         "*Cause:",
                         "*Action:"
                   }
                  },
            {PrCgMsgID.EXPORT_PATH.ID, 
                      new String[]{
                            "Chemin d''export : {0}", 
                            "*Cause:",
                            "*Action:"
                      }
                     },
            {PrCgMsgID.NFS_ENABLED.ID, 
                         new String[]{
                               "NFS {0} est activ\u00e9 sur tous les noeuds", 
                               "*Cause: Status message",
                               "*Action: Not an error"
                         }
                        },
            {PrCgMsgID.NFS_DISABLED.ID, 
                        new String[]{
                             "NFS {0} est d\u00e9sactiv\u00e9 sur tous les noeuds", 
                             "*Cause: Status message",
                             "*Action: Not an error"
                        }
                       },
            {PrCgMsgID.NFS_RUNNING.ID, 
                       new String[]{
                           "NFS {0} est mont\u00e9 sur les noeuds {1}", 
                           "*Cause: Status message",
                           "*Action: Not an error"
                       }
                      },
            {PrCgMsgID.NFS_NOT_RUNNING.ID, 
                     new String[]{
                         "NFS {0} n''est pas mont\u00e9", 
                         "*Cause: Status message",
                         "*Action: Not an error"
                     }
                    },
            {PrCgMsgID.NFS_ONE_OPTION_REQUIRED.ID, 
                    new String[]{
                            "Au moins une des options -{0}, -{1} ou -{2} est obligatoire",
                            "*Cause: An attempt to modify NFS home failed because a mandatory option was not specified.",
                            "*Action: Specify at least one of the required options."
                    }
                   },
           {PrCgMsgID.UNEXPECTED_INTERNAL_ERROR.ID, 
                   new String[]{
                         "Erreur interne : {0}", 
                         "*Cause: An internal error occurred. The included value is an internal identifier.",
                         "*Action: Contact Oracle Support Services."
                   }
                  },
             {PrCgMsgID.INVALID_NODENAME.ID, 
                 new String[]{
                         "Le nom sp\u00e9cifi\u00e9 \"{0}\" n''est pas un noeud valide.",
                         "*Cause: The specified node name was not resolved to a registered node in the cluster.",
                         "*Action: Specify a valid node name."
                 }
            },
            {PrCgMsgID.UNSUPPORTED_VERB_NOUN_COMB.ID, 
               new String[]{
                       "La commande \"{0}\" n''est pas prise en charge pour l''objet \"{1}\"",
                       "*Cause: An unsupported command and object combination was specified.",
                       "*Action: Use the command ''rhpctl -h'' to identify valid combinations and re-issue the command."
                    }
               },
      {PrCgMsgID.NON_WRITABLE_PATH.ID, 
             new String[]{
                     "Aucun droit d''acc\u00e8s permettant d''\u00e9crire dans le chemin sp\u00e9cifi\u00e9, \"{0}\"",
                     "*Cause: The user did not have permission to write to the specified path.",
                     "*Action: Specify a path to which write permission is granted and retry the command."
           }
      }, 
      {PrCgMsgID.WRONG_CRED_FILE.ID, 
                new String[]{
                        "Le fichier d''informations d''identification indiqu\u00e9 est pour le cluster {0}, et non pour ce cluster, {1}",
                        "*Cause: The credentials file provided did not correspond to the name of this cluster.",
                        "*Action: Provide the credentials file generated for this cluster and retry." +
                            " To generate the credentials file, run the command ''" +
                            "rhpctl export client'' on the Rapid Home Provisioning Server cluster, " + 
                            "specifying the name of this cluster in the ''-client'' option."
              }
      },
      {PrCgMsgID.GET_HASH_CODE_FAILED.ID, 
                new String[]{
                      "Echec de l'obtention du code de hachage de la cha\u00eene donn\u00e9e", 
                      "*Cause: An internal error occurred.",
                      "*Action: Contact Oracle Support Services."
                }
                },
      {PrCgMsgID.ENCRYPTION_FAILED.ID, 
                new String[]{
                      "Echec du cryptage de la cha\u00eene donn\u00e9e", 
                      "*Cause: An internal error occurred.",
                      "*Action: Contact Oracle Support Services."
                }
      },
      {PrCgMsgID.DECRYPTION_FAILED.ID, 
                     new String[]{
                           "Echec du d\u00e9cryptage de la cha\u00eene donn\u00e9e", 
                           "*Cause: An internal error occurred.",
                           "*Action: Contact Oracle Support Services."
                     }
                     },
       {PrCgMsgID.GHS_GET_CRYPTO_ALGO_FAILED.ID, 
             new String[]{
                   "Echec de l'extraction de l'algorithme de s\u00e9curit\u00e9 utilis\u00e9 pour le serveur Rapid Home Provisioning", 
                   "*Cause: An attempt to retrieve the CRYPTO_ALGORITHM attribute of the Rapid Home Provisioning Server failed." , 
                   "*Action: Examine the accompanying error messages for details."
             }
         },
         {PrCgMsgID.GHS_SET_CRYPTO_ALGO_FAILED.ID, 
               new String[]{
                     "Echec de la mise \u00e0 jour de l''algorithme de s\u00e9curit\u00e9 vers {0} pour le serveur Rapid Home Provisioning", 
                     "*Cause: An attempt to update" + 
                         " the CRYPTO_ALGORITHM of the Rapid Home Provisioning Server failed.",
                     "*Action: Examine the accompanying error messages for details."
               }
           },
           
           {PrCgMsgID.GHC_GET_CRYPTO_ALGO_FAILED.ID, 
                 new String[]{
                       "Echec de l'extraction de l'algorithme de s\u00e9curit\u00e9 utilis\u00e9 pour le client Rapid Home Provisioning", 
                       "*Cause: An attempt to retrieve the CRYPTO_ALGORITHM attribute of the Rapid Home Provisioning Client failed." , 
                       "*Action: Examine the accompanying error messages for details."
                 }
             },
             {PrCgMsgID.GHC_SET_CRYPTO_ALGO_FAILED.ID, 
                   new String[]{
                         "Echec de la mise \u00e0 jour de l''algorithme de s\u00e9curit\u00e9 vers {0} pour le client Rapid Home Provisioning", 
                         "*Cause: An attempt to update the CRYPTO_ALGORITHM " + 
                             "attribute of the Rapid Home Provisioning Client failed.",
                         "*Action: Examine the accompanying error messages for details."
                   }
               },
               {PrCgMsgID.USERNAME_CONTAINS_AT.ID, 
                     new String[]{
                           "La valeur de l'option -user ne peut pas contenir \"@\"", 
                           "*Cause: The requested operation failed because the user name contained a \"@\" character.",
                           "*Action: Specify the user name without a \"@\" character and retry the command." 
                     }
                 },
                 {PrCgMsgID.INVALID_SINGLE_VALUE.ID, 
                   new String[]{
                         "Liste de valeurs non valide pour l''option -{0}", 
                         "*Cause: A comma-separated list of values was supplied for an option that takes a single value.",
                         "*Action: Specify single value without commas and retry the command." 
                   }
                 },
                 {PrCgMsgID.GET_CLIENT_SECRET_FAILED.ID, 
                   new String[]{
                         "Echec de l''obtention des informations d''identification du client Rapid Home Provisioning (RHPC) \u00e0 partir de la banque d''informations d''identification pour le cluster : {0}", 
                         "*Cause: The requested operation failed because an error occurred while accessing the credential storage.",
                         "*Action: Examine the accompanying error messages for details." 
                   }
                 },
                 {PrCgMsgID.INVALID_CLIENTDATA_PATH.ID, 
                  new String[]{
                        "La valeur de l''option -clientdata, {0}, est un r\u00e9pertoire, pas un fichier", 
                        "*Cause: A ''rhpctl export client'' operation failed because the ''-clientdata'' option specified a directory.",
                        "*Action: Ensure that the ''-clientdata <path>'' option value corresponds to a file path." 
                  }
                 },
                 {PrCgMsgID.CLIENTDATAFILE_ALREADY_EXISTS.ID, 
                   new String[]{
                         "Le fichier de donn\u00e9es client {0} existe d\u00e9j\u00e0 dans le chemin ''-clientdata'' indiqu\u00e9",
                         "*Cause: A request to export client data found the specified output file already exists.",
                         "*Action: Delete or rename the existing file or choose a different file name." 
                   }
                 },
                 {PrCgMsgID.INVALID_OWNER.ID, 
                   new String[]{
                         "Le propri\u00e9taire {0} indiqu\u00e9 n''est pas un utilisateur de syst\u00e8me d''exploitation valide", 
                         "*Cause: The specified owner was not a valid OS user.",
                         "*Action: Ensure that the ''-pathowner <username>'' option value corresponds to the name of an existing OS user." 
                   }
                 },
                 {PrCgMsgID.OWNER_FOR_DBIMAGE.ID, 
                           new String[]{
                                 "L'option '-pathowner' ne peut pas \u00eatre indiqu\u00e9e pour le type d'image ORACLEDBSOFTWARE", 
                                 "*Cause: A request to import an image was rejected because the '-pathowner' option was specified for importing the Oracle Database home.",
                                 "*Action: Omit the '-pathowner' option." 
                           }
                 },
                 {PrCgMsgID.GHS_CREATE_WALLET_FAILED.ID, 
                   new String[]{
                         "Echec de la cr\u00e9ation des informations d'identification d'administrateur pour le serveur Rapid Home Provisioning", 
                         "*Cause: An attempt to create administrator credentials for Rapid Home Provisioning Server failed.",
                         "*Action: Examine the accompanying error messages for details." 
                   }
                 },
                 {PrCgMsgID.GHC_CREATE_WALLET_FAILED.ID, 
                   new String[]{
                         "Echec de la cr\u00e9ation des informations d'identification d'administrateur pour le client Rapid Home Provisioning", 
                         "*Cause: An attempt to create administrator credentials for Rapid Home Provisioning Client failed.",
                         "*Action: Examine the accompanying error messages for details." 
                   }
                 },
                 {PrCgMsgID.OC4J_CONNECT_LOST.ID, 
                   new String[]{
                         "La connexion au processus de d\u00e9mon de l'instance Rapid Home Provisioning a \u00e9t\u00e9 perdue.", 
                         "*Cause: The requested operation failed because " +
                             "the connection to the Rapid Home Provisioning daemon process for this cluster was lost.",
                             "*Action: Examine the accompanying error messages for details and" +
                                 " take appropiate corrective action." 
                   }
                 },
                 {PrCgMsgID.GHS_NOTEXISTS_GET_DATABASE_FAILED.ID, 
                        new String[]{
                              "La ressource du r\u00e9f\u00e9rentiel de gestion Grid Infrastructure n'a pas \u00e9t\u00e9 configur\u00e9e", 
                              "*Cause: A Rapid Home Provisioning Server add request failed " + 
                                  "because the Grid Infrastructure Management Repository resource was not " +
                                  "configured.",
                                  "*Action: If the Grid Infrastructure Management Repository was not configured while" +
                                      " installing Grid Infrastructure, then reinstall Grid Infrastructure " +
                                      "selecting the option to configure the Grid Infrastructure Management Repository." 
                        }
                      },
               {PrCgMsgID.INVALID_TEMPLATENAME.ID, 
                      new String[]{
                            "Le nom de fichier \"{0}\" indiqu\u00e9 n''est pas valide pour un mod\u00e8le.",
                            "*Cause: The specified template name did not end with a valid file extension.",
                            "*Action: Specify a template file name which ends with .dbt or .dbc."
                      }
                    },
            {PrCgMsgID.GHS_DG_ADVMCOMPAT_FAILED.ID, 
                            new String[]{
                                  "La version de l''attribut de compatibilit\u00e9 Oracle ASM Dynamic Volume Manager ({0}) est inf\u00e9rieure \u00e0 12.1.0.0.0 pour le groupe de disques {1}.",
                                  "*Cause: The Oracle ADVM compatibility attribute for the specified disk group was not set to version 12.1.0.0.0 or higher.",
                                  "*Action: Use the Oracle ASM Configuration Assistant (ASMCA) tool or the SQL statement " +
                                            "ALTER DISKGROUP to upgrade the ''compatible.advm'' attribute."
                            }
                         },

            {PrCgMsgID.CTRL_C_INTERRUPT.ID, 
                          new String[]{
                                "L'utilisateur a interrompu la commande. L'op\u00e9ration de la commande n'est pas annul\u00e9e par cette interruption et peut continuer \u00e0 \u00eatre trait\u00e9e sur le serveur.", 
                                "*Cause: An 'rhpctl' command execution was interrupted by typing Control-C or by other means.",
                                "*Action: Verify the completion of this command by executing a 'config' or some other command that would display the results of this interrupted command." 
                          }
                       },
         {PrCgMsgID.GNS_NOT_CONFIGURED_GHS.ID, 
                   new String[]{
                         "", 
                         "*Cause:",
                         "*Action:"
                   }
                 },
        {PrCgMsgID.GNS_CHECK_FAILED_GHS.ID, 
                   new String[]{
                         "impossible de d\u00e9terminer si GNS est configur\u00e9 sur le serveur Rapid Home Provisioning", 
                         "*Cause: An attempt to verify the GNS configuration on the Rapid Home Provisioning Server failed. The accompanying messages provide details.",
                         "*Action: Examine the accompanying error messages for details. Address issues reported and retry the command."
                   }
                 },
                 {PrCgMsgID.DELETE_CLIENT_CREDENTIALS_FAILED.ID, 
                   new String[]{
                         "\u00e9chec de la suppression des informations d''identification du client Rapid Home Provisioning (RHPC) \u00e0 partir de la banque d''informations d''identification pour le cluster {0}", 
                         "*Cause: The requested operation failed because an error occurred while accessing the credential storage.",
                         "*Action: Examine the accompanying error messages for details. Address issues reported and retry the command." 
                   }
                 },
                 {PrCgMsgID.GHS_GHC_NOT_EXISTS.ID, 
                   new String[]{
                         "Le client ou le serveur Rapid Home Provisioning n'est pas configur\u00e9", 
                         "*Cause: An attempt was made to operate on a resource that does not exist.",
                         "*Action: Check for the configured resource using 'srvctl config rhpserver' " +
                             "or 'srvctl config rhpclient'. If neither Rapid Home " +
                             "Provisioning resource exists, create the appropriate one using the command " +
                             "'srvctl add {rhpserver|rhpclient}'."
                   }
                 },
                 {PrCgMsgID.REPEATED_OPTION.ID, 
                  new String[]{
                        "R\u00e9p\u00e9tition de l''option de ligne de commande : -{0}",
                        "*Cause: Execution of the command was rejected because the command-line option displayed with the error message was repeated.",
                        "*Action: Retry the command specifying the command-line option only once." 
                  }
                 },
                 {PrCgMsgID.DG_ALREADY_CONFIGURED.ID, 
                   new String[]{
                         "\u00e9chec de la modification du client Rapid Home Provisioning avec le groupe de disques {0}", 
                         "*Cause: An attempt to configure the Rapid Home Provisioning Client with the cited disk group failed because there was already a disk group configured for the Rapid Home Provisioning.",
                         "*Action: Remove the Rapid Home Provisioning Client configuration and run ''srvctl add rhpclient'' command." 
                   }
                 },
                 {PrCgMsgID.STORAGE_PATH_ALREADY_CONFIGURED.ID, 
                   new String[]{
                         "\u00e9chec de la mise \u00e0 jour du chemin de base de stockage vers {0} pour le client Rapid Home Provisioning", 
                         "*Cause: An attempt to update the storage base path for the Rapid Home Provisioning Client",
                         "*Action: Remove the Rapid Home Provisioning Client configuration and run ''srvctl add rhpclient'' command." 
                   }
                 },
                 {PrCgMsgID.GET_GHC_STORAGE_PATH_FAILED.ID, 
                   new String[]{
                         "\u00e9chec de l'extraction de l'attribut de chemin de base de stockage pour le client Rapid Home Provisioning", 
                         "*Cause: An attempt to retrieve the STORAGE_BASE_PATH attribute of the Rapid Home Provisioning Client failed." , 
                         "*Action: Examine the accompanying error messages for details. Address issues reported and retry the command." 
                   }
                 },
                 {PrCgMsgID.SET_GHC_STORAGE_PATH_FAILED.ID, 
                   new String[]{
                         "\u00e9chec de la mise \u00e0 jour du chemin de base de stockage vers {0} pour le client Rapid Home Provisioning", 
                         "*Cause: An attempt to update the STORAGE_BASE_PATH attribute for the Rapid Home Provisioning Client failed.",
                         "*Action: Examine the accompanying error messages for details."
                   }
                 },
                 {PrCgMsgID.MODIFY_STORAGE_NO_DG_FAILED.ID, 
                   new String[]{
                         "\u00e9chec de la mise \u00e0 jour du chemin de base de stockage vers {0} pour le client Rapid Home Provisioning, car un groupe de disques n''a pas \u00e9t\u00e9 configur\u00e9", 
                         "*Cause: An attempt to update the storage base path for the Rapid Home Provisioning Client failed because the disk group was not configured for the Rapid Home Provisioning Client.",
                         "*Action: Run ''srvctl modify rhpclient -diskgroup'' to configure the disk group and then rety the command."
                   }
                 },
                 {PrCgMsgID.DG_NOT_CONFIGURED.ID, 
                   new String[]{
                         "Le groupe de disques n'est pas configur\u00e9 sur le client Rapid Home Provisioning.", 
                         "*Cause: An attempt to retrieve disk group information for the Rapid Home Provisioning Client failed because a disk group was not configured for it.",
                         "*Action: Run 'srvctl modify rhpclient' command to configure the disk group."
                   }
                 },
                 {PrCgMsgID.MAX_MNT_PATH_GEN_TRIES.ID, 
                   new String[]{
                         "Impossible de cr\u00e9er le chemin de montage car le nom du chemin de montage g\u00e9n\u00e9r\u00e9 existe d\u00e9j\u00e0", 
                         "*Cause: An attempt to create a mount path failed because the number of tries attempted for generating the mount path was exhausted.",
                         "*Action: Retry the command."
                   }
                 },
                 {PrCgMsgID.INVALID_WORKINGCOPY_NAME.ID, 
                   new String[]{
                         "Le nom de la copie de travail \"{0}\" est trop long ou contient des caract\u00e8res autres que des caract\u00e8res alphanum\u00e9riques et des traits de soulignement.",
                         "*Cause: An attempt to create or patch a working copy was rejected because the specified " +
                             "name (shown in the message) was not valid. Working copy names must be 128 " +
                             "characters or less and contain only alphanumeric characters and underscores.",
                         "*Action: Reissue the command specifying a valid working copy name."
                   }
                 },
                 {PrCgMsgID.INVALID_IMAGE_NAME.ID, 
                   new String[]{
                         "Le nom d''image \"{0}\" indiqu\u00e9 contient des caract\u00e8res non valides.",
                         "*Cause:  The image name was not valid. Image names must not contain the following" +
                             " characters:  $@\"''>();*? .",
                         "*Action: Specify a valid image name."
                   }
                 },
                 {PrCgMsgID.PATH_NOT_ALLOWED_STORAGE_TYPE_NONE.ID, 
                   new String[]{
                         "L'option -path n'est pas autoris\u00e9e lorsque le type de stockage est RHP_MANAGED.",
                         "*Cause: An attempt to add a working copy was rejected because the '-path' option " +
                             "was specified when the storage type was RHP_MANAGED. If the storage type was not specified for the " + 
                             "Rapid Home Provisioning Server (RHPS), the default value was RHP_MANAGED.",
                         "*Action: Omit the '-path' option or specify another storage type. Rapid Home Provisioning Server (RHPS) " +
                             "supports LOCAL, while Rapid Home Provisioning Client " +
                             "(RHPC) supports both LOCAL and NFS."
                   }
                 },
                 {PrCgMsgID.OUT_RANGE_PDBCOUNT.ID, 
                   new String[]{
                         "La valeur {0} d\u00e9passe la valeur maximale {1} pour l''option de ligne de commande ''-numberOfPDBs''.",
                         "*Cause: The supplied value exceeded the maximum value for command line option " +
                             "''-numberOfPDBs''.",
                         "*Action: Specify an integer value within the range given in the error message."
                   }
                 },
                 {PrCgMsgID.INVALID_PDBPREFIX.ID, 
                   new String[]{
                         "Le pr\u00e9fixe de base de donn\u00e9es pluggable \"{0}\" contient des caract\u00e8res non valides.",
                         "*Cause:  The supplied pluggable database (PDB) prefix contained invalid characters.",
                         "*Action:  Supply a valid PDB prefix. A PDB prefix must start with an alphabetic character and "  +
                             "may include only characters from a-z, A-Z, 0-9, $, # and _."
                   }
                 },
                 {PrCgMsgID.MISSING_DBFILE_OPTION.ID, 
                   new String[]{
                         "L'option '-datafileDestination' n'a pas \u00e9t\u00e9 sp\u00e9cifi\u00e9e alors que l'option '-dbtype' n'est pas d\u00e9finie sur SINGLE.",
                         "*Cause: A request to create a Oracle RAC or Oracle RAC One Node database was rejected because the data file location was not specified using the '-datafileDestination' option.",
                         "*Action: Reissue the command specifying the '-datafileDestination' option."
                   }
                 },
                 {PrCgMsgID.CREATE_CLIENT_DATA_FAILED.ID, 
                   new String[]{
                         "Echec de la cr\u00e9ation des informations d''identification du client Rapid Home Provisioning (RHPC) dans la banque d''informations d''identification pour le cluster {0}", 
                         "*Cause: The requested operation failed because an error occurred while creating the credential in the credential storage.",
                         "*Action: Examine the accompanying error messages for details. Address the issues " +
                             "reported and retry the command."
                   }
                 },
                 {PrCgMsgID.EXPORT_CLIENT_DATA_FAILED.ID, 
                   new String[]{
                         "Echec de l''export des informations d''identification du client Rapid Home Provisioning (RHPC) \u00e0 partir de la banque d''informations d''identification pour le cluster {0} vers le fichier {1}",
                         "*Cause: The requested operation failed because an error occurred while exporting the credential from the credential storage.",
                         "*Action: Examine the accompanying error messages for details. Address the issues " +
                             "reported and retry the command."
                   }
                 },
                 {PrCgMsgID.IMPORT_CLIENT_DATA_FAILED.ID, 
                   new String[]{
                         "Echec de l''import des informations d''identification du client Rapid Home Provisioning (RHPC) \u00e0 partir du fichier {0} vers la banque d''informations d''identification pour le cluster {1}", 
                         "*Cause: The requested operation failed because an error occurred while importing the credential from the specified file into the credential storage.",
                         "*Action: Examine the accompanying error messages for details. Address the issues reported and retry the command." 
                   }
                 },
                 {PrCgMsgID.EXPORT_CLIENT_DATA_BUF_FAILED.ID, 
                   new String[]{
                         "Echec de l''export des informations d''identification du client Rapid Home Provisioning (RHPC) \u00e0 partir de la banque d''informations d''identification pour le cluster {0}",
                         "*Cause: The requested operation failed because an error occurred while exporting the credential from the credential storage.",
                         "*Action: Examine the accompanying error messages for details. Address the issues " +
                             "reported and retry the command."
                   }
                 },
                 {PrCgMsgID.SET_IS_GHC_EXISTS_FAILED.ID, 
                   new String[]{
                         "\u00e9chec de la mise \u00e0 jour de l'inscription du client Rapid Home Provisioning sur le serveur Rapid Home Provisioning", 
                         "*Cause: An attempt to update the Rapid Home Provisioning Client registration with the Rapid Home Provisioning Server failed.",
                         "*Action: Examine the accompanying error messages for details." 
                   }
                 },
                 {PrCgMsgID.GET_IS_GHC_EXISTS_FAILED.ID, 
                   new String[]{
                         "impossible de d\u00e9terminer si des clients Rapid Home Provisioning sont inscrits sur ce serveur Rapid Home Provisioning", 
                         "*Cause: An attempt to determine whether this Rapid Home Provisioning Server has any registered " +
                             "Rapid Home Provisioning Clients failed.",
                         "*Action: Examine the accompanying error messages for details." 
                   }
                 },
                 {PrCgMsgID.DELETE_GHS_FAILED_GHCS_EXIST.ID, 
                   new String[]{
                         "impossible de supprimer le serveur Rapid Home Provisioning, car il contient des clients Rapid Home Provisioning inscrits", 
                         "*Cause: An attempt to delete the Rapid Home Provisioning Server was rejected because " +
                             "one or more Rapid Home Provisioning Clients registered with it.",
                         "*Action: \"Either reissue the command with the '-force' option, or " +
                             "first delete all the registered Rapid Home Provisioning Clients using the command 'rhpctl delete client'.\""
                   }
                 },
                 {PrCgMsgID.SP_NOT_ALLOWED_SINGLE_DB.ID, 
                   new String[]{
                         "Impossible de sp\u00e9cifier le pool de serveurs pour la base de donn\u00e9es mono-instance.", 
                         "*Cause: An attempt to add a single instance database was rejected because a server pool was specified.",
                         "*Action: Use the '-node' option instead of the '-serverpool' or '-newpool' options when specifying " +
                             "SINGLE for the '-dbtype' option."
                   }
                 },
                 {PrCgMsgID.VER_NOT_ALLOWED.ID, 
                   new String[]{
                         "Option '-version' incorrecte indiqu\u00e9e pour le type d'image SOFTWARE.", 
                         "*Cause: An attempt to query images was rejected because the '-version' option was " +
                             "specified together with a value of SOFTWARE for '-imagetype'.",
                         "*Action: Either remove the '-version' option or specify ORACLEDBSOFTWARE for '-imagetype' and retry the command."
                   }
                 },
                 {PrCgMsgID.INVALID_DBVERSION.ID, 
                   new String[]{
                         "La version indiqu\u00e9e \"{0}\" n''est pas valide.", 
                         "*Cause: The requested operation failed because the specified version " +
                             "either did not exist or was unsupported.",
                         "*Action: Retry the command specifying a valid version."
                   }
                 },
                 {PrCgMsgID.NFS_NOT_SUPPORT_ON_RHPS.ID, 
                   new String[]{
                         "Le type de stockage NFS n'est pas autoris\u00e9 sur le serveur Rapid Home Provisioning.", 
                         "*Cause: An attempt to add a workingcopy on the Rapid Home Provisioning Server with " +
                             "NFS storage type was rejected because NFS is not a supported storage type on the server.",
                         "*Action: Specify either RHP_MANAGED or LOCAL for the storage type."
                   }
                 },
                 {PrCgMsgID.OC4J_COMMUNICATION_FAILED.ID, 
                   new String[]{
                         "\u00e9chec de la communication lors de la connexion au d\u00e9mon Rapid Home Provisioning", 
                         "*Cause: An attempt to connect to the Rapid Home Provisioning daemon failed.",
                         "*Action: Start the Rapid Home Provisioning daemon and retry the command."
                   }
                 },
                 {PrCgMsgID.CREATING_ACFS.ID, 
                   new String[]{
                         "Cr\u00e9ation d'un syst\u00e8me de fichiers ACFS...", 
                         "*Cause: Status message",
                         "*Action: Not an error"
                   }
                 },
                 {PrCgMsgID.CHECK_FS_EXISTENCE.ID, 
                   new String[]{
                         "V\u00e9rification de l'existence du syst\u00e8me de fichiers...", 
                         "*Cause: Status message",
                         "*Action: Not an error"
                   }
                 },
                 {PrCgMsgID.CREATING_VOLUME.ID, 
                   new String[]{
                       "Cr\u00e9ation d'un volume...", 
                       "*Cause: Status message",
                       "*Action: Not an error"
                   }
                 },
                 {PrCgMsgID.CREATE_AUTH_KEYS.ID, 
                   new String[]{
                       "Cr\u00e9ation de cl\u00e9s d'authentification...", 
                       "*Cause: Status message",
                       "*Action: Not an error"
                   }
                 },
                 {PrCgMsgID.STARTING_ACFS.ID, 
                   new String[]{
                       "D\u00e9marrage du syst\u00e8me de fichiers ACFS...", 
                       "*Cause: Status message",
                       "*Action: Not an error"
                   }
                 },
                 {PrCgMsgID.CHECK_CLIENT_EXISTENCE.ID, 
                   new String[]{
                       "V\u00e9rification de l'existence de clients...", 
                       "*Cause: Status message",
                       "*Action: Not an error"
                   }
                 },
                 {PrCgMsgID.RETRIEVE_DISKGROUP_LIST.ID, 
                   new String[]{
                       "Extraction de la liste de groupes de disques...", 
                       "*Cause: Status message",
                       "*Action: Not an error"
                   }
                 },
                 {PrCgMsgID.REMOVE_DISKGROUP_LIST.ID, 
                   new String[]{
                       "Suppression de la liste de groupes de disques...", 
                       "*Cause: Status message",
                       "*Action: Not an error"
                   }
                 },
                 {PrCgMsgID.CLEAN_UP.ID, 
                   new String[]{
                       "Nettoyage en raison d'une exception...", 
                       "*Cause: Status message",
                       "*Action: Not an error"
                   }
                 },
                 {PrCgMsgID.DELETE_CLIENT_CREDENTIALS.ID, 
                   new String[]{
                       "Suppression des informations d'identification client du portefeuille d'informations d'identification...", 
                       "*Cause: Status message",
                       "*Action: Not an error"
                   }
                 },
                 {PrCgMsgID.STOP_GHC.ID, 
                   new String[]{
                       "Arr\u00eat du client Rapid Home Provisioning...", 
                       "*Cause: Status message",
                       "*Action: Not an error"
                   }
                 },
                 {PrCgMsgID.IMPORT_CLIENT_DATA.ID, 
                   new String[]{
                       "Import des donn\u00e9es client...", 
                       "*Cause: Status message",
                       "*Action: Not an error"
                   }
                 },
                 {PrCgMsgID.DELETE_AUTH_KEYS.ID, 
                   new String[]{
                       "Suppression des cl\u00e9s d'authentification...", 
                       "*Cause: Status message",
                       "*Action: Not an error"
                   }
                 },
                 {PrCgMsgID.STOP_GHS.ID, 
                   new String[]{
                       "Arr\u00eat du serveur Rapid Home Provisioning...", 
                       "*Cause: Status message",
                       "*Action: Not an error"
                   }
                 },
                 {PrCgMsgID.QUERY_GNS_SERVER.ID, 
                   new String[]{
                       "Interrogation du serveur GNS...", 
                       "*Cause: Status message",
                       "*Action: Not an error"
                   }
                 },
                 {PrCgMsgID.INVALID_GI_HOME_PATH.ID, 
                   new String[]{
                       "Le chemin indiqu\u00e9 {0} n''est pas un r\u00e9pertoire de base Oracle Grid Infrastructure",
                       "*Cause: The specified home path for the import image operation does not contain the ''crsd'' binary.",
                       "*Action: Make sure that the home path is an Oracle Grid Infrastructure home path."
                   }
                 },
                 {PrCgMsgID.SET_WORKINGCOPY_EXISTS_FAILED.ID, 
                   new String[]{
                       "\u00e9chec de la mise \u00e0 jour du statut WORKINGCOPY_EXISTS pour le client Rapid Home Provisioning",
                       "*Cause: An attempt to update the WORKINGCOPY_EXISTS attribute for the Rapid Home Provisioning Client failed.",
                       "*Action: Examine the accompanying error messages for details."
                   }
                 },
                 {PrCgMsgID.GET_WORKINGCOPY_EXISTS_FAILED.ID, 
                   new String[]{
                       "\u00e9chec de l'extraction du statut WORKINGCOPY_EXISTS pour le client Rapid Home Provisioning",
                       "*Cause: An attempt to retrieve the WORKINGCOPY_EXISTS attribute for the Rapid Home Provisioning Client failed.",
                       "*Action: Examine the accompanying error messages for details."
                   }
                 },
                 {PrCgMsgID.GHC_WORKINGCOPY_EXISTS.ID, 
                   new String[]{
                       "\u00e9chec de la suppression de la configuration de client Rapid Home Provisioning car des copies de travail existent", 
                       "*Cause: A request to remove the Rapid Home Provisioning Client (RHPC) configuration " +
                           "was rejected because such removal requires that there are no working copies on RHPC.",
                       "*Action: Delete all working copies on RHPC before removing the Rapid Home Provisioning Client configuration."
                   }
                 },
                 {PrCgMsgID.CREATE_GHS_FROM_LEAF.ID, 
                   new String[]{
                       "\u00e9chec de la cr\u00e9ation du serveur Rapid Home Provisioning (RHPS) car il s'agit d'un noeud feuille", 
                       "*Cause: An attempt to create Rapid Home Provisioning Server (RHPS) was rejected because " +
                           "this is a Leaf Node.",
                       "*Action: Retry the command on a Hub Node."
                   }
                 },
                 {PrCgMsgID.RHP_GET_EMAIL_ADDRESS_FAILED.ID, 
                   new String[]{
                       "\u00e9chec de l'extraction de l'adresse \u00e9lectronique pour l'instance Rapid Home Provisioning",
                       "*Cause: An attempt to retrieve the email address of the Rapid Home Provisioning instance from CRS failed.", 
                       "*Action: Examine the accompanying error messages for details."
                   }
                 },
                 {PrCgMsgID.RHP_SET_EMAIL_ADDRESS_FAILED.ID, 
                   new String[]{
                       "\u00e9chec de la mise \u00e0 jour de l''adresse \u00e9lectronique vers {0} pour l''instance Rapid Home Provisioning", 
                       "*Cause: An attempt to update the email address of the Rapid Home Provisioning instance failed.",
                       "*Action: Examine the accompanying error messages for details."
                   }
                 },
                 {PrCgMsgID.RHP_GET_MAIL_SERVER_ADDRESS_FAILED.ID, 
                   new String[]{
                       "\u00e9chec de l'extraction de l'adresse de serveur de messagerie pour l'instance Rapid Home " +
                           "Provisioning",
                       "*Cause: An attempt to retrieve the mail server address of the Rapid Home Provisioning instance from CRS failed.",
                       "*Action: Examine the accompanying error messages for details."
                   }
                 },
                 {PrCgMsgID.RHP_SET_MAIL_SERVER_ADDRESS_FAILED.ID, 
                   new String[]{
                       "\u00e9chec de la mise \u00e0 jour de l''adresse de serveur de messagerie vers {0} pour l''instance Rapid Home Provisioning",
                       "*Cause: An attempt to update the mail server address of the Rapid Home Provisioning instance failed.", 
                       "*Action: Examine the accompanying error messages for details."
                       
                   }
                 },
                 {PrCgMsgID.RHP_GET_MAIL_SERVER_PORT_FAILED.ID, 
                   new String[]{
                       "\u00e9chec de l'extraction du port de serveur de messagerie pour l'instance Rapid Home Provisioning" , 
                       "*Cause: An attempt to retrieve the mail server port of the Rapid Home Provisioning instance from CRS failed.", 
                       "*Action: Examine the accompanying error messages for details."
                   }
                 },
                 {PrCgMsgID.RHP_SET_MAIL_SERVER_PORT_FAILED.ID, 
                   new String[]{
                       "\u00e9chec de la mise \u00e0 jour du port de serveur de messagerie vers {0} pour l''instance Rapid Home Provisioning",
                       "*Cause: An attempt to update the mail server port of the Rapid Home Provisioning instance failed.", 
                       "*Action: Examine the accompanying error messages for details."
                   }
                 },
                 {PrCgMsgID.MAILSERVER_ADDRESS_REACHABILITY_ERROR.ID, 
                   new String[]{
                       "L''adresse de serveur de messagerie {0} est inaccessible.", 
                       "*Cause: The command was rejected because the mail server address was not reachable.",
                       "*Action: Configure a mail server address that is active and can be reached on the network."
                   }
                 },
                 {PrCgMsgID.INVALID_EMAIL_ADDRESS_FORMAT.ID, 
                   new String[]{
                       "Le format de l''adresse \u00e9lectronique fournie {0} n''est pas valide.",
                       "*Cause:  The specified email address was an invalid format.",
                       "*Action: Specify an email address that conforms to RFC 822."
                   }
                 },
                 {PrCgMsgID.INVALID_IP_OR_UNKNOWN_HOST.ID, 
                   new String[]{
                       "L''adresse de serveur de messagerie \"{0}\" fournie n''est pas valide ou indique un nom " +
                           "d''h\u00f4te inconnu.",
                       "*Cause: The command was rejected because the provided mail server address could not be resolved to a known host name.",
                       "*Action: Make sure that the provided mail server address resolves to a known host name."
                   }
                 },
                 {PrCgMsgID.MAIL_SERVER_PORT_NOT_INTEGER.ID, 
                   new String[]{
                       "S\u00e9lection non valide pour le port de serveur de messagerie. L''entr\u00e9e \"{0}\" " +
                           "n''est pas un entier d\u00e9cimal positif.",
                       "*Cause: The port number for the mail server was not a positive integer number.",
                       "*Action: Specify a positive decimal integer number in the range 1 to 65535 for mail server port and retry."
                   }
                 },
                 {PrCgMsgID.INVALID_NODE_TYPE.ID, 
                   new String[]{
                       "Le type de noeud \"{0}\" d\u00e9fini pour le noeud \"{1}\" n''est pas valide.",
                       "*Cause: The specified node type was invalid.",
                       "*Action: Specify a valid node type, HUB or LEAF."
                   }
                 },
                 {PrCgMsgID.COMMANDLINE_PASSWORD.ID, 
                   new String[]{
                       "Saisissez le mot de passe de l''utilisateur \"{0}\" :", 
                       "*Cause:",
                       "*Action:"
                   }
                 },
                 {PrCgMsgID.RESPONSEFILE_NOT_EXISTS.ID, 
                   new String[]{
                       "Le fichier de r\u00e9ponses Oracle Grid Infrastructure {0} n''existe pas.",
                       "*Cause: An attempt to locate the specified Oracle Grid Infrastructure response file failed.",
                       "*Action: Make sure that the path and name of the response file were entered " +
                           "correctly and that the file exists."
                   }
                 },
                 {PrCgMsgID.RESPONSEFILE_NOT_VALID.ID, 
                   new String[]{
                       "Le fichier de r\u00e9ponses Oracle Grid Infrastructure {0} n''est pas un fichier.",
                       "*Cause: The specified Oracle Grid Infrastructure response file was a directory.",
                       "*Action: Make sure to specify the absolute file path of the Oracle Grid Infrastructure response file."
                   }
                 },
                 {PrCgMsgID.PARAM_NOT_SET.ID, 
                   new String[]{
                       "Le param\u00e8tre \"{0}\" est vide.",
                       "*Cause: No value was specified for the specified parameter in the response file or command line.",
                       "*Action: Supply a usable value for the specified parameter and retry."
                   }
                 },
                 {PrCgMsgID.INVALID_RSP_FILE_PARAM.ID, 
                   new String[]{
                       "Param\u00e8tre non valide \"{0}\" indiqu\u00e9 dans le fichier de r\u00e9ponses Oracle Grid Infrastructure.",
                       "*Cause: An invalid parameter was specified in the response file.",
                       "*Action: Specify valid parameters in the response file and retry."
                   }
                 },
                 {PrCgMsgID.INVALID_NULL_PARAM.ID, 
                   new String[]{
                       "La valeur du param\u00e8tre \"{0}\" est NULL ou vide.",
                       "*Cause: This is an internal error.",
                       "*Action: Contact Oracle Support Services."
                   }
                 },
                 {PrCgMsgID.INVALID_NODE_VALUE.ID, 
                   new String[]{
                       "La valeur fournie pour le noeud \"{0}\" n''est pas valide.",
                       "*Cause: The previously submitted command was rejected because the indicated value " +
                           "supplied as a node specification was invalid.",
                       "*Action: Retry the previously submitted command providing a node specification " +
                           "in the form  \"<node_name>:<node_vip>[:<node_role>]\"."
                   }
                 },
                 {PrCgMsgID.NODE_CLIENT_NOT_SUPPLIED.ID, 
                   new String[]{
                       "r\u00e9pertoire de base Oracle, client ou liste de noeuds obligatoire manquant",
                       "*Cause: One or more of the following was not supplied when a response file was not provided:\n" +
                           "         - Node list\n         - Client\n         - Oracle home",
                       "*Action: Supply a valid value for client, node list and Oracle home and retry."
                   }
                 },
                 {PrCgMsgID.RESPONEFILE_GEN_PATH_NOT_SUPPLIED.ID, 
                   new String[]{
                       "chemin de g\u00e9n\u00e9ration de fichier de r\u00e9ponses non fourni",
                       "*Cause: This is an internal error.",
                       "*Action: Contact Oracle Support Services."
                   }
                 },
                 {PrCgMsgID.DISCOVERED_VAL.ID, 
                   new String[]{
                       "Rep\u00e9r\u00e9 :", 
                       "*Cause:",
                       "*Action:"
                   }
                 },
                 {PrCgMsgID.OVERRIDE_VAL.ID, 
                   new String[]{
                       "Valeur de remplacement :", 
                       "*Cause:",
                       "*Action:"
                   }
                 },
                 {PrCgMsgID.DEFAULT_VAL.ID, 
                   new String[]{
                       "Valeur par d\u00e9faut :", 
                       "*Cause:",
                       "*Action:"
                   }
                 },
                 {PrCgMsgID.INTERFACE_LIST_DISCOVERED.ID, 
                   new String[]{
                       "Liste des interfaces rep\u00e9r\u00e9es :", 
                       "*Cause:",
                       "*Action:"
                   }
                 },
                 {PrCgMsgID.REBOOT_REQD_FIXUP.ID, 
                   new String[]{
                       "red\u00e9marrage du noeud obligatoire pour terminer la correction", 
                       "*Cause:",
                       "*Action:"
                   }
                 },
                 {PrCgMsgID.INVALID_BATCH_INPUT.ID, 
                   new String[]{
                       "\u00e9chec de l'extraction de la liste des batches", 
                       "*Cause: The requested 'move database' operation was rejected because the user " +
                           "input was not specified in the correct format.",
                       "*Action: Retry the command specifying the list of batches in the correct format."
                   }
                 },
                 {PrCgMsgID.INVALID_DRAIN_TIMEOUT.ID, 
                   new String[]{
                       "La valeur indiqu\u00e9e pour '-drain_timeout' n'est pas valide.", 
                       "*Cause: The requested 'move database' operation was rejected because the specified " +
                           "'-drain_timeout' value was negative or was not parseable.",
                       "*Action: Retry by specifying a valid value for '-drain_timeout'."
                   }
                 },
                 {PrCgMsgID.SUDOUSER_CANNOT_BE_NULL.ID, 
                   new String[]{
                       "L'option -sudouser est manquante pour acc\u00e9der \u00e0 l'ordinateur distant.", 
                       "*Cause: An attempt to access a remote machine without sudo user was rejected.",
                       "*Action: Retry the command with the \"-sudouser\" argument specified."
                   }
                 },
                 {PrCgMsgID.NO_RHP_FOR_SAP.ID, 
                   new String[]{
                       "Le type de stockage RHP_MANAGED n'est pas pris en charge pour la fourniture d'infos de param\u00e9trage " +
                           "autonome.",
                       "*Cause: Storage type RHP_MANAGED was specified for standalone single instance " +
                           "database provisioning.",
                       "*Action: Reissue the command with storage type LOCAL."
                   }
                 },
                 {PrCgMsgID.INVALID_DBTYPE_FOR_SIDB.ID, 
                   new String[]{
                       "type de base de donn\u00e9es non valide \"{0}\" avec -hometype SINGLE", 
                       "*Cause: The database type was not SINGLE for standalone single instance database provisioning.",
                       "*Action: Do one of the following:\n" +
                           "         1. Omit the \"-hometype\" option.\n         2. Specify -hometype option as RAC." +
                           "\n         3. Omit the -dbtype option.\n         4. Specify -dbtype option as SINGLE."
                   }
                 },
                 {PrCgMsgID.INVALID_NODE_COUNT.ID, 
                   new String[]{
                       "Plusieurs noeuds ont \u00e9t\u00e9 indiqu\u00e9s pour la fourniture d'infos de param\u00e9trage " +
                           "autonome.", 
                       "*Cause: The number of nodes specified for single instance database provisioning " +
                           "was not one.",
                       "*Action: Specify only one node for the -node option."
                   }
                 },
                 {PrCgMsgID.USER_MAND_STANDALONE.ID, 
                   new String[]{
                       "option \"-user\" manquante pour la fourniture d'infos de param\u00e9trage autonome", 
                       "*Cause: The \"-user\" option was missing for standalone provisioning.",
                       "*Action: Include the \"-user\" option."
                   }
                 },
                 {PrCgMsgID.MANDATORY_DBNAME_NODE.ID, 
                   new String[]{
                       "option \"-dbname\" manquante", 
                       "*Cause: The rapid home provisioning request specified -node but omitted -dbname.",
                       "*Action: Reissue the command by either:\n" +
                           "         1. Including the -dbname option.\n" +
                           "         2. Omitting the -node option and specifying the credentials for standalone provisioning."
                   }
                 },
                 {PrCgMsgID.INVALID_TARGET_VALUE.ID, 
                   new String[]{
                       "La cible ne peut pas \u00eatre \"RHP\" pour la fourniture d'infos de param\u00e9trage autonome.", 
                       "*Cause: The -target option was either not specified or specified as \"RHP\" for standalone provisioining.",
                       "*Action: Reissue the command with -target value as STANDALONE."
                   }
                 },
                 {PrCgMsgID.NODE_MAND_STANDALONE.ID, 
                   new String[]{
                       "option \"-node\" manquante pour la fourniture d'infos de param\u00e9trage autonome", 
                       "*Cause: The \"-node\" option was missing for standalone provisioning.",
                       "*Action: Include the \"-node\" option."
                   }
                 },
                 {PrCgMsgID.INVALID_DBNAME_NODE.ID, 
                   new String[]{
                       "L'option \"-node\" a \u00e9t\u00e9 indiqu\u00e9e pour la fourniture d'infos de param\u00e9trage d'une " +
                           "base de donn\u00e9es mono-instance autonome.", 
                       "*Cause: The \"-node\" option which was specified for standalone single instance database provisioning.",
                       "*Action: Reissue the command without the \"-node\" option."
                   }
                 },
                 {PrCgMsgID.NO_MAND_DBNAME_OPT.ID, 
                   new String[]{
                       "option \"{0}\", \"{1}\" ou \"{2}\" manquante pour Rapid Home Provisioning", 
                       "*Cause: The requested operation was rejected because either \"-dbname\" or " +
                           "\"-datafileDestination\" was specified without \"-node\", " + 
                           "\"-serverpool\" or \"-newpool\".",
                       "*Action: Reissue the command with one of \"-node\", \"-serverpool\", or " +
                           "\"-newpool\"; or specify \"-target\" as STANDALONE."
                   }
                 },
                 {PrCgMsgID.USER_MISMATCH_OPERATION.ID, 
                   new String[]{
                       "L''utilisateur \"{0}\" qui effectue l''op\u00e9ration et les valeurs de l''option -user \"{1}\" " +
                           "ne correspondent pas.",
                       "*Cause: The command was rejected because the user performing the " +
                           "operation and the specified user option values are not the same.",
                       "*Action: Perform the operation as a user ID that was specified in ''-user'' option."
                   }
                 },
                 {PrCgMsgID.MODIFY_RHP_FAILED.ID, 
                   new String[]{
                       "\u00e9chec de la mise \u00e0 jour des d\u00e9tails de notification par courriel d'instance Rapid Home Provisioning", 
                       "*Cause: An attempt to update the Rapid Home Provisioning instance email notification details " +
                           "was rejected because one or more notification details was unset.",
                       "*Action: Perform the operation by setting all the notification details or unsetting all the details."
                   }
                 },
                 {PrCgMsgID.REGISTER_EMAIL_ADDRESS_RHP_SUBJECT.ID, 
                   new String[]{
                       "Notification d'inscription d'adresse \u00e9lectronique" ,
                       "*Cause: Status message",
                       "*Action: Not an error"
                   }
                 },
                 {PrCgMsgID.REGISTER_EMAIL_ADDRESS_RHP_MESSAGE.ID, 
                   new String[]{
                       "L'instance Rapid Home Provisioning a \u00e9t\u00e9 inscrite avec une adresse \u00e9lectronique. " +
                           "Cette adresse \u00e9lectronique sera utilis\u00e9e pour l'envoi de notifications " +
                           "Rapid Home Provisioning.",
                       "*Cause: Status message",
                       "*Action: Not an error"
                   }
                 },
                 {PrCgMsgID.MODIFY_EMAIL_ADDRESS_RHP_SUBJECT.ID, 
                   new String[]{
                       "Notification de modification d'adresse \u00e9lectronique", 
                       "*Cause: Status message",
                       "*Action: Not an error"
                   }
                 },
                 {PrCgMsgID.FAILED_TO_REGISTER_EMAIL_CREDENTIALS.ID, 
                   new String[]{
                       "\u00e9chec de l''inscription des informations d''identification de courriel pour l''utilisateur \"{0}\" avec le domaine \"{1}\" et le sous-domaine \"{2}\"", 
                       "*Cause: An attempt to register email notification credentials failed.",
                       "*Action: Examine the accompanying error messages for details."
                   }
                 },
                 {PrCgMsgID.FORB_OPT_TGT_SA.ID, 
                   new String[]{
                       "sp\u00e9cification non valide de l''option \"-{0}\" avec l''option ''-targetnode''.", 
                       "*Cause: The requested operation was rejected because an option which was incompatible " +
                           "with option ''-targetnode'' was specified.",
                       "*Action: Do one of the following:\n" +
                           "         1. Omit the option which was incompatible with \"-targetnode\".\n" +
                           "         2. Omit the -targetnode option."
                   }
                 },
                 {PrCgMsgID.ACTIONSCRIPT_NOT_FOUND.ID, 
                   new String[]{
                       "Le fichier indiqu\u00e9 pour l''option ''-actionscript'' \"{0}\" n''existe pas.", 
                       "*Cause: An attempt to add a ''useraction'' failed " + 
                           "because the file specified for the ''-actionscript'' option was not found.",
                       "*Action: Retry the command after making sure the specified file exists."
                   }
                 },
                 {PrCgMsgID.ACTIONFILE_NOT_FOUND.ID, 
                   new String[]{
                       "Le fichier indiqu\u00e9 pour l''option ''-actionfile'' \"{0}\" n''existe pas.", 
                       "*Cause: An attempt to add a ''useraction'' failed because " + 
                           "the file specified for the ''-actionfile'' option was not found.",
                       "*Action: Retry the command after making sure the specified file exists."
                   }
                 },
                 {PrCgMsgID.INVALID_USERACTION_NAME.ID, 
                   new String[]{
                       "Le nom d''action utilisateur \"{0}\" indiqu\u00e9 contient des caract\u00e8res non valides.", 
                       "*Cause:  The user action name was not valid. User action names must not contain the following\n" +
                           "         characters:  $@\"''>();*? .",
                       "*Action: Specify a valid user action name."
                   }
                 },
                 {PrCgMsgID.INVALID_IMAGETYPE_NAME.ID, 
                   new String[]{
                       "Le nom de type d''image \"{0}\" indiqu\u00e9 contient des caract\u00e8res non valides.", 
                       "*Cause:  The image type name was not valid. Image type names must not contain the following\n" +
                           "         characters:  $@\"''>();*? .",
                       "*Action: Specify a valid image type name."
                   }
                 },
                 {PrCgMsgID.INVALID_IMAGETYPE_BUILTIN.ID, 
                   new String[]{
                       "utilisation interdite du nom de type d''image int\u00e9gr\u00e9 \"{0}\"", 
                       "*Cause: The image type name specified was a reserved name of a built-in " + 
                            "image type in Rapid Home Provisioning.",
                       "*Action: Specify a different image type name and retry the command."
                   }
                 },
                 {PrCgMsgID.INVALID_SAF.ID, 
                   new String[]{
                       "La valeur indiqu\u00e9e pour '-saf' n'est pas valide.", 
                       "*Cause: The requested 'move database' operation was rejected because the specified '-saf' " +
                           "value was not a whole number in the range 0-99.",
                       "*Action: Retry the operation specifying a valid value for '-saf'."
                   }
                 },
                 {PrCgMsgID.BATCH_DUP_NODE.ID, 
                   new String[]{
                       "Plusieurs batches contiennent le noeud {0}.", 
                       "*Cause: The requested patching operation was rejected because the indicated node " +
                           "was included in multiple batches.",
                       "*Action: Retry the command ensuring that the indicated node is included in only one batch."
                   }
                 },
                 {PrCgMsgID.SET_IS_GIPATCH_PROGRESS_FAILED.ID, 
                   new String[]{
                       "\u00e9chec de la mise \u00e0 jour du statut Application de patches en cours dans le d\u00e9mon Rapid " +
                           "Home Provisioning", 
                       "*Cause: An attempt to update the patch-in-progress status with the Rapid Home " +
                           "Provisioning daemon failed. The accompanying error messages provide details of the failure.",
                       "*Action: Retry the command after examining the accompanying error messages " +
                           "and addressing the same."
                   }
                 },
                 {PrCgMsgID.GET_IS_GIPATCH_PROGRESS_FAILED.ID, 
                   new String[]{
                       "\u00e9chec de la d\u00e9termination du statut Application de patches en cours pour le d\u00e9mon " + 
                           "Rapid Home Provisioning", 
                       "*Cause: Failed to determine whether the Oracle Grid Infrastructure home " +
                           "for the  Rapid Home Provisioning daemon was being patched. The accompanying " +
                           "error messages provide details of the failure.",
                       "*Action: Retry the command after examining the accompanying " +
                           "error messages and addressing the same."
                   }
                 },
                 {PrCgMsgID.CRS_CHECK_TIMEDOUT.ID, 
                   new String[]{
                       "le d\u00e9lai imparti au d\u00e9marrage de la pile Oracle Grid Infrastructure a expir\u00e9", 
                       "*Cause: An attempt to move the Oracle Grid Infrastructure home failed because the " +
                           "Oracle Grid Infrastructure stack was not running. The accompanying " +
                           "error messages provide details of the error.",
                       "*Action: Examine the accompanying error messages that provide the details " +
                           "of why and where the command execution failed. Resolve the reported " +
                           "problem and retry."
                   }
                 },
                 {PrCgMsgID.RHP_CHECK_TIMEDOUT.ID, 
                   new String[]{
                       "le d\u00e9lai imparti au d\u00e9marrage du d\u00e9mon Rapid Home Provisioning a expir\u00e9" , 
                       "*Cause: An attempt to move the Oracle Grid Infrastructure home failed because " +
                           "the Rapid Home Provisioning daemon was not running. " +
                           "The accompanying error messages provide details of the error.",
                       "*Action: Examine the accompanying error messages that provide the details of " +
                           "why and where the command execution failed. Resolve the reported " +
                           "problem and retry."
                   }
                 },
                 {PrCgMsgID.QOSMSERVER_CONNECT_FAILED.ID, 
                   new String[]{
                       "\u00e9chec de la connexion au serveur de gestion de la qualit\u00e9 de service pour le cluster {0}", 
                       "*Cause: An attempt to connect to the QoS Management Server for this cluster failed.",
                       "*Action: Examine the accompanying error messages for details.",
                   }
                 },
                 {PrCgMsgID.QOSMSERVER_COMMUNICATION_FAILED.ID, 
                   new String[]{
                       "La connexion au d\u00e9mon Rapid Home Provisioning a \u00e9t\u00e9 perdue." , 
                       "*Cause: The requested operation failed because the connection to the Rapid Home " + 
                           "Provisioning daemon process for this cluster was lost." ,
                       "*Action: Start the Rapid Home Provisioning daemon and retry the command."
                   }
                 },
                 {PrCgMsgID.EITHER_OPTION_REQUIRED.ID, 
                   new String[]{
                       "conflit des options de fourniture \"{0}\" et \"{1}\"", 
                       "*Cause: The command was specified with conflicting options for Rapid Home Provisioning." ,
                       "*Action: Specify one option or the other but not both."
                   }
                 },
                 {PrCgMsgID.GENERATEPATH_NOT_EXISTS.ID, 
                       new String[]{
                       "Le chemin de destination de fichier de r\u00e9ponses \"{0}\" n''existe pas.", 
                       "*Cause: An attempt to locate the specified response file generate path failed." ,
                       "*Action: Make sure that the specified response file generate path exists."
                       }
                 },
                 {PrCgMsgID.GENERATEPATH_NOT_DIRECTORY.ID, 
                       new String[]{
                       "Le chemin de destination de fichier de r\u00e9ponses \"{0}\" n''est pas un " + 
                       "r\u00e9pertoire.", 
                       "*Cause: The specified response file generate path was not a directory." ,
                       "*Action: Make sure that the specified response file generate path is a directory."
                       }
                 },
                 {PrCgMsgID.RESPONSEFILE_EMPTY.ID, 
                       new String[]{
                       "Le fichier de r\u00e9ponses Oracle Grid Infrastructure {0} est vide.", 
                       "*Cause: An attempt to read the specified Oracle Grid Infrastructure response file failed." ,
                       "*Action: Ensure that the Oracle Grid Infrastructure response file is correctly " +
                       "specified and is not empty."
                       }
                 },
                 {PrCgMsgID.GENERATEPATH_NO_PERM.ID, 
                       new String[]{
                       "droits d''acc\u00e8s insuffisants pour cr\u00e9er un fichier dans le chemin dans lequel le " + 
                       "fichier de r\u00e9ponses g\u00e9n\u00e9r\u00e9 sera copi\u00e9 \"{0}\"" , 
                       "*Cause: An attempt to create a file in the specified response file generate path failed." ,
                       "*Action: Ensure that the user issuing the command has authority to create files in the " +
                       "specified response file generate path."
                       }
                 },
                 {PrCgMsgID.INVALID_CLUSTERNODES.ID, 
                       new String[]{
                       "La sp\u00e9cification de noeud \"{0}\" n''est pas valide.", 
                       "*Cause: The value supplied for a node specification was invalid." ,
                       "*Action: Supply a node specification in the form of " +
                       "\"<node_name>:<node_vip>[:<node_role>]\" and retry."
                       }
                 },
                 {PrCgMsgID.NODE_ELEMS_MISMATCH.ID, 
                       new String[]{
                       "La sp\u00e9cification de noeud \"{0}\" est incompatible avec celle des noeuds " +  
                       "pr\u00e9c\u00e9dents.", 
                       "*Cause: The number of elements specified for a node did not match that of other nodes specified." ,
                       "*Action: Supply a node specification in the same form for each node and retry." +
                       " For Flex clusters, use \"<node_name>:<node_vip>:<node_role>\"." +
                       " For non-Flex clusters, use \"<node_name>:<node_vip>\"."
                       }
                 },
                 {PrCgMsgID.INVALID_DATE_VALUE.ID, 
                     new String[]{
                     "La date fournie pour l''argument \"{0}\" n''est pas valide.", 
                     "*Cause: The value specified for a date was invalid.",
                     "*Action: Supply a date numeric value in the format \"YYYY-MM-DD\" and retry."
                     }
                 },
                 {PrCgMsgID.CREDENTIALS_MISSING.ID, 
                   new String[]{
                   "Les informations d'identification obligatoires pour la connexion de noeud distant sont manquantes.", 
                   "*Cause: The requested operation was rejected because the credentials required for the remote node connection were not provided.",
                   "*Action: Retry providing either the credentials needed for the remote connection or a working copy with Rapid Home Provisioning target."
                   }
                 },
                 {PrCgMsgID.ACTIONSCRIPT_NOT_EXECUTABLE.ID, 
                     new String[]{
                     "Le fichier indiqu\u00e9 pour l''option ''-actionscript'' \"{0}\" n''est pas ex\u00e9cutable.", 
                     "*Cause: An attempt to add a ''useraction'' failed because " + 
                         "the file specified for the ''-actionscript'' option was not marked as executable in the filesystem.",
                     "*Action: Retry the command after making sure the specified file is an executable script."
                     }
                 },
                 {PrCgMsgID.IMAGETYPE_NAME_NOT_ALLOWED.ID, 
                     new String[]{
                     "Le nom de type d''image indiqu\u00e9 \"{0}\" commence par du texte r\u00e9serv\u00e9.", 
                     "*Cause:  The image type name was not valid. Image type names must not begin with \"ORACLE\" or \"RHP_\".",
                     "*Action: Specify a valid image type name and retry the command."
                     }
                 },
        
                 {PrCgMsgID.INVALID_NODE_COUNT_GIP.ID, 
                   new String[]{
                   "Plusieurs noeuds ont \u00e9t\u00e9 indiqu\u00e9s pour la fourniture d'infos de param\u00e9trage pour le logiciel uniquement.", 
                   "*Cause: A request for software-only provisioning was rejected because it specified " +
                       "mulitple target nodes with the '-node' option. " + 
                       "With the '-node' option, only a single node may be specified, " + 
                       "while for software-only provisioning on all nodes of the cluster, " + 
                       "the '-node' option should not be specified.",
                   "*Action: Retry the 'add workingcopy' command without the '-node' option or specify only one node for the '-node' option."
                   }
                 },
        
                 {PrCgMsgID.MANDATORY_NODE.ID, 
                   new String[]{
                     "option \"-node\" manquante", 
                     "*Cause: The rapid home provisioning request specified -dbtype SINGLE but omitted -node.",
                     "*Action: Reissue the command by including the -node option." 
                   }
                 },
                 {PrCgMsgID.INVALID_NODE_COUNT_SNP.ID, 
                   new String[]{
                     "Plusieurs noeuds ont \u00e9t\u00e9 indiqu\u00e9s pour la fourniture d'infos de " + 
                         "param\u00e9trage du r\u00e9pertoire de base d'une base de donn\u00e9es mono-instance.", 
                     "*Cause: The number of nodes specified for single instance database home provisioning was not one.",
                     "*Action: Specify only one node for the -node option."
                   }
                 },
                 {PrCgMsgID.INVALID_RHPC_COMMAND.ID, 
                   new String[]{
                     "Une commande 'rhpctl' non prise en charge a \u00e9t\u00e9 " + 
                         "\u00e9mise sur le client Rapid Home Provisioning.", 
                     "*Cause: A 'rhpctl' command was submitted on Rapid Home Provisioning Client.",
                     "*Action: Run the 'rhpctl' command on Rapid Home Provisioning Server."
                   }
                 },
                 {PrCgMsgID.NO_NFS_FOR_SAP.ID, 
                   new String[]{
                     "type de stockage non valide 'NFS' d\u00e9fini pour la fourniture d'infos de " + 
                         "param\u00e9trage autonome", 
                     "*Cause: Storage type NFS was specified for standalone provisioning.",
                     "*Action: Reissue the command with storage type LOCAL."
                   }
                 },
                 {PrCgMsgID.INVALID_STYPE_SNP.ID, 
                   new String[]{
                     "type de stockage non valide ''{0}'' pour la fourniture d''infos de " + 
                         "param\u00e9trage du r\u00e9pertoire de base d''une base de donn\u00e9es mono-instance", 
                     "*Cause: An unsupported storage type was specified for single instance database home provisioning.",
                     "*Action: Reissue the command with storage type LOCAL."
                   }
                 },
                 {PrCgMsgID.SNP_ADD_WC_FAIL.ID, 
                   new String[]{
                     "Un noeud ne faisant pas partie du cluster a \u00e9t\u00e9 indiqu\u00e9 pour la " + 
                         "fourniture d'infos de param\u00e9trage d'un noeud unique.", 
                     "*Cause: An rhpctl command for single node provisioning was rejected because the " + 
                         "specified node was not a member of the cluster on which the command was executed.",
                     "*Action: Either specify a node that is a member of a cluster, or specify " +
                          "'-target STANDALONE' and supply the required connection credentials."
                   }
                 },
                 {PrCgMsgID.DELETE_GHS_FAILED_IMAGES_EXIST.ID, 
                   new String[]{
                     "impossible de supprimer le serveur Rapid Home Provisioning, car il contient des images", 
                     "*Cause: An attempt to delete the Rapid Home Provisioning Server was rejected because it was " + 
                         "configured with one or more images.",
                     "*Action: Either reissue the command with the '-force' option, " +
                     "or delete all the images."
                   }
                  },
                  {PrCgMsgID.SET_IMAGE_EXIST_FAILED.ID, 
                    new String[]{
                      "\u00e9chec de la mise \u00e0 jour de l'inscription de l'image sur le serveur Rapid Home Provisioning", 
                      "*Cause: An attempt to update the image registration with the Rapid Home Provisioning Server failed.",
                      "*Action: Examine the accompanying error messages for details."
                    }
                   },
                   
                  {PrCgMsgID.GET_IMAGE_EXIST_FAILED.ID, 
                    new String[]{
                      "impossible de d\u00e9terminer si ce serveur Rapid Home Provisioning comporte des images", 
                      "*Cause: An attempt to determine whether this Rapid Home Provisioning Server has any images failed.",
                      "*Action: Examine the accompanying error messages for details."
                    }
                   },
                   
                  {PrCgMsgID.INVALID_TARGETNODE.ID, 
                   new String[]{
                      "Sp\u00e9cification non valide du noeud cible dans le cluster du serveur Rapid Home Provisioning.", 
                      "*Cause: An attempt to add a working copy on the target node was rejected because the target node " + 
                         "is a member of the Rapid Home Provisioning Server cluster.",
                      "*Action: Reissue the 'add workingcopy' command specifying a targetnode that is not a member of " + 
                         "the Rapid Home Provisioning Server cluster."
                   }
                   },
                 
                 {PrCgMsgID.INVALID_DATE_RANGE.ID, 
                 new String[]{
                     "plage de dates '-from' et '-to' non valide", 
                     "*Cause: On a srvctl query audit request, a '-to' date was supplied that was not later than the '-from' date supplied.",
                     "*Action: Retry the command with a '-to' date later than the '-from' date."
                 }
                 },
                 {PrCgMsgID.FORB_OPT_SNP.ID, 
                 new String[]{
                     "sp\u00e9cification non valide de l''option \"-{0}\" pour la fourniture d''infos de param\u00e9trage " + 
                         "du r\u00e9pertoire de base d''une base de donn\u00e9es mono-instance.", 
                     "*Cause: The requested operation was rejected because an option which was not supported for single instance database home provisioning was specified.",
                     "*Action: Reissue the command by omitting the specified option."
                 }
                 },
                 {PrCgMsgID.INVALID_TARGET_NODE_COUNT.ID, 
                 new String[]{
                     "Plusieurs noeuds ont \u00e9t\u00e9 indiqu\u00e9s pour la fourniture d'infos de param\u00e9trage du r\u00e9pertoire de base d'une base de donn\u00e9es Oracle dans un cluster dans lequel Rapid Home Provisioning n'est pas pr\u00e9sent.", 
                     "*Cause: The number of nodes specified for Oracle database home on a non Rapid Home Provisioning clusters was not one.",
                     "*Action: Specify only one node for the -targetnode option."
                 }
                 },  
                 {PrCgMsgID.USER_NOT_EXISTS.ID, 
               new String[]{
                 "L''utilisateur {0} n''existe pas.", 
                 "*Cause: An internal error occurred.",
                 "*Action: Contact Oracle Support Services."
                   }
                 },
                 {PrCgMsgID.RHP_SUBMIT_ACTION_FAILED.ID, 
                   new String[]{
                     "\u00e9chec de l''ex\u00e9cution de l''action Rapid Home Provisioning pour la commande ''{0} {1}''", 
                     "*Cause: An attempt to execute an RHP action failed. The accompanying error messages provide " + 
                     "detailed failure information.",
                     "*Action: Examine the accompanying error messages, address issues reported, and retry."
                   }
                  },
                  {PrCgMsgID.CLOSE_PROXY_FAILED.ID, 
               new String[]{
                 "\u00e9chec de la fermeture d'une connexion proxy", 
                 "*Cause: An attempt to close a connection created by a proxy failed. The accompanying error messages" + 
                 " provide detailed failure information.",
                 "*Action: Examine the accompanying error messages, address issues reported, and retry."
                   }
                 },
                  {PrCgMsgID.MOVE_GI_SELF_FAILED.ID, 
               new String[]{
                 "\u00e9chec du d\u00e9placement de l''instance Grid Infrastructure vers le cluster " + 
                 "''{0}''", 
                 "*Cause: An attempt to move the GI to the specified cluster failed. The accompanying error messages" + 
                 " provide detailed failure information.",
                 "*Action: Examine the accompanying error messages, address issues reported, and retry."
                   }
                 }, 
                 {PrCgMsgID.INVOKE_RHPS_FAILED.ID, 
                   new String[]{
                     "\u00e9chec de l'ex\u00e9cution d'une op\u00e9ration distante sur le serveur Rapid Home Provisioning" + 
                 "", 
                 "*Cause: An attempt to execute a remote operation on the RHPS failed. The accompanying error messages" + 
                 " provide detailed failure information.",
                 "*Action: Examine the accompanying error messages, address issues reported, and retry."
                   }
                 },
                 {PrCgMsgID.INVOKE_RHPC_FAILED.ID, 
                   new String[]{
                     "\u00e9chec de l'ex\u00e9cution d'une op\u00e9ration distante sur le client Rapid Home Provisioning" + 
                 "", 
                 "*Cause: An attempt to execute a remote operation on the RHPC failed. The accompanying error messages" + 
                 " provide detailed failure information.",
                 "*Action: Examine the accompanying error messages, address issues reported, and retry."
                   }
                 },
                 {PrCgMsgID.RHP_REMOVE_EMAIL_CREDENTIALS_FAILED.ID, 
                   new String[]{
                     "\u00e9chec de la suppression des informations d'identification de notification", 
                     "*Cause: An attempt to remove notification credentials from the Rapid Home Provisioning instance failed. " +
                         "The accompanying error messages provide detailed failure information.",
                     "*Action: Examine the accompanying error messages, address issues reported and retry."
                   }
                   },
                   {PrCgMsgID.INVALID_CRED_VERSION.ID, 
                     new String[]{
                       "La version indiqu\u00e9e \"{0}\" n''est pas valide.", 
                       "*Cause: The requested operation failed because the specified version either does not " + 
                           "exist or is not supported. The supported versions are 12.1.0.2.0 or higher.",
                       "*Action: Retry the command, specifying a version of 12.1.0.2.0 or higher."
                     }
                  },
                  
                  {PrCgMsgID.INVALID_SYNTAX_GROUPS.ID, 
                       new String[]{
                         "syntaxe interdite pour l'option '-groups' dans la commande 'add workingcopy'", 
                         "*Cause: An 'add workingcopy' command specified a '-groups' argument which could not be parsed.",
                         "*Action: Reissue the command with the correct syntax. Refer to the command inline help or " + 
                         "product documentation for details on the correct syntax."
                       }
                    },
                    
                    {PrCgMsgID.INVALID_GROUPKEYWORD.ID, 
                         new String[]{
                           "groupes inconnus \"{0}\" indiqu\u00e9s dans l''option ''-groups'' de la commande ''add workingcopy''", 
                           "*Cause: An ''add workingcopy'' command specified an unknown group in the ''-groups'' argument.",
                           "*Action: Reissue the command with valid groups. Refer to the product documentation for details."
                         }
                      },
                      
                      {PrCgMsgID.INVALID_GROUPVALUE.ID, 
                           new String[]{
                             "valeur non valide \"{0}\" indiqu\u00e9e pour les groupes de l''option ''-groups'' dans la commande ''add workingcopy''", 
                             "*Cause: An ''add workingcopy'' command specified an invalid value for the groups in the ''-groups'' argument.",
                             "*Action: Reissue the command with valid groups values. Refer to the product documentation for details."
                           }
                        },
                        
                        {PrCgMsgID.REPEATED_GROUPKEYWORD.ID, 
                             new String[]{
                               "groupe \"{0}\" indiqu\u00e9 plus d''une fois dans l''option ''-groups'' dans la commande ''add workingcopy''", 
                               "*Cause: An ''add workingcopy'' command specified a group keyword multiple times in the ''-groups'' argument.",
                               "*Action: Reissue the command with each group keyword specified only once."
                             }
                          },
                          
                          {PrCgMsgID.FIXUP_TASK_SUCCESSFUL.ID, 
                           new String[]{
                             "op\u00e9ration de correction d''utilitaire de v\u00e9rification de cluster \"{0}\" ex\u00e9cut\u00e9e.", 
                             "*Cause: The indicated Cluster Verification Utility (CVU) fixup operation succeeded.",
                             "*Action: None."
                           }
                          },
                          
                          {PrCgMsgID.FIXUP_TASK_FAILED.ID, 
                           new String[]{
                             "la correction d''utilitaire de v\u00e9rification de cluster n''a pas corrig\u00e9 \"{0}\" sur les noeuds : \"{1}\".", 
                             "*Cause: The indicated Cluster Verification Utility (CVU) fixup operation encountered an error.",
                             "*Action: Examine the accompanying error messages, fix the problems indicated, and retry the operation."
                           }
                          }, 
                          
                          {PrCgMsgID.FIXUP_TASK_UNKNOWN.ID, 
                           new String[]{
                             "le statut de la t\u00e2che de correction d''utilitaire de v\u00e9rification de cluster \"{0}\" " + 
                             "est inconnu.", 
                             "*Cause: An attempt to fetch the results of the indicated Cluster Verification Utility (CVU) fixup operation failed.",
                             "*Action: Retry the operation. Contact Oracle Support Services if the problem persists."
                           }
                          },
                          
                          {PrCgMsgID.AU_AG_PATH_SAME.ID, 
                           new String[]{
                             "m\u00eame chemin fourni pour les options '-aupath' et '-agpath'", 
                             "*Cause: An 'add workingcopy' command was rejected because it specified the same value for both the '-aupath' and '-agpath' options.",
                             "*Action: Reissue the command specifying different paths for the '-aupath' and '-agpath' options. Refer to the product documentation for details."
                           }
                          }, 
                          
                          {PrCgMsgID.ADD_DEL_NODE_GI_GHC_NOT_SUPPORTED.ID, 
                           new String[]{
                             "'addnode' et 'deletenode' pour un r\u00e9pertoire de base Oracle Grid Infrastructure ne sont pas pris en charge par le client Rapid Home Provisioning.", 
                             "*Cause: The attempted 'addnode' or 'deletenode' operation for an Oracle Grid Infrastructure home was rejected because it was not supported by the Rapid Home Provisioning Client.",
                             "*Action: Retry the command from the Rapid Home Provisioning Server."
                           }
                          },
                          
                          {PrCgMsgID.FIRSTNODE_DUP.ID, 
                           new String[]{
                             "Noeud \"{0}\" sp\u00e9cifi\u00e9 \u00e0 l''aide des options ''-firstnode'' et ''-batches''.", 
                             "*Cause: The attempted patching operation was rejected because the indicated\n" +
                                 "         node was specified using the ''-firstnode'' option and was also\n" +
                                 "         included in a batch specified for the ''-batches'' option.",
                             "*Action: Retry the command, either removing the indicated node from the\n" +
                                 "         values specified for the ''-batches'' option or specifying a different\n" +
                                 "         node as the first node."
                           }
                          },
                          
                          {PrCgMsgID.GET_GHS_CERT_FAILED.ID, 
                           new String[]{
                             "\u00e9chec de l'extraction du certificat de cluster du serveur Rapid Home Provisioning pour le client " +
                                 "Rapid Home Provisioning", 
                             "*Cause: An attempt to import client data failed because the RHPS_CERTIFICATE " +
                                 "attribute for the Rapid Home Provisioning Client could not be retrieved.",
                             "*Action: Examine the accompanying error messages for details, address issues reported, and retry."
                           }
                          }, 
                          
                          {PrCgMsgID.GET_GHS_GUID_FAILED.ID, 
                           new String[]{
                             "\u00e9chec de l'extraction du GUID de cluster du serveur Rapid Home Provisioning pour le client " + 
                                 "Rapid Home Provisioning", 
                             "*Cause: An attempt to import client data failed because the RHPS_GUID " +
                                 "attribute for the Rapid Home Provisioning Client could not be retrieved.",
                             "*Action: Examine the accompanying error messages for details, address issues reported, and retry."
                           }
                          }, 
                          
                          {PrCgMsgID.SET_RHPS_CERTIFICATE_FAILED.ID, 
                           new String[]{
                             "\u00e9chec de la mise \u00e0 jour de l''attribut RHPS_CERTIFICATE {0} pour le client Rapid Home Provisioning", 
                             "*Cause: An attempt to update the indicated RHPS_CERITIFICATE attribute for the Rapid Home Provisioning Client failed.",
                             "*Action: Examine the accompanying error messages for details, , address issues reported, and retry."
                           }
                          },
                          
                          {PrCgMsgID.SET_RHPS_GUID_FAILED.ID, 
                           new String[]{
                             "\u00e9chec de la mise \u00e0 jour de l''attribut RHPS_GUID {0} pour le client Rapid Home Provisioning", 
                             "*Cause: An attempt to update the indicated RHPS_GUID attribute for the Rapid Home Provisioning Client failed.",
                             "*Action: Examine the accompanying error messages for details, address issues reported, and retry."
                           }
                          },
                          
                          {PrCgMsgID.FORB_GROUPS_OPT.ID, 
                           new String[]{
                             "L'option '-groups' n'est pas valide pour l'instance Grid Home Provisioning de type logiciel " + 
                                 "uniquement sans l'option '-local'.", 
                             "*Cause: The requested operation was rejected because the '-groups' option\n" +
                                 "         was not supported for software-only Grid Home Provisioning\n" +
                                 "         unless the '-local' option was also specified.",
                             "*Action: Reissue the command, either omitting the '-groups' option,\n" +
                                 "         or adding the '-local' option."
                           }
                          },

        // Common usage                     
        {PrCgMsgID.USAGE_GHCTL.ID, 
                new String[]{
                      "Syntaxe : rhpctl <command> <object> [<options>]", 
                      "*Cause: Status message",
                      "*Action: Not an error"
                }
                },
        {PrCgMsgID.USAGE_GHCTL_VERB.ID, 
                new String[]{
                      "    commandes : add|addnode|allow|delete|deleteimage|deletenode|disallow|discover|export|grant|import|insertimage|modify|promote|query|reset|revoke|verify", 
                      "*Cause: Status message",
                      "*Action: Not an error"
                }
                  },
                   {PrCgMsgID.USAGE_GHCTL_NOUN.ID, 
                        new String[]{
                              "    objets : client|database|diskgroup|gihome|image|role|series|server|site|user|workingcopy", 
                              "*Cause: Status message",
                              "*Action: Not an error"
                        }
                    },
        {PrCgMsgID.USAGE_GHCTL_DETAIL.ID, 
            new String[]{
                  "Pour obtenir de l'aide d\u00e9taill\u00e9e sur chaque commande (command) et objet (object), et sur les options correspondantes, utilisez :", 
                  "*Cause: Status message",
                  "*Action: Not an error"
            }
        }, 
        {PrCgMsgID.USAGE_GHCTL_HELPER.ID, 
                new String[]{
            "  rhpctl <command> <object> -help",
            "*Cause: Status message",
            "*Action: Not an error"
          }
         }, 
         {PrCgMsgID.USAGE_DISKGROUP_ADD.ID, 
                           new String[]{
                        "Syntaxe : rhpctl add diskgroup -diskgroup <diskgroup_name>", 
                        "*Cause: Status message",
                        "*Action: Not an error"
                      }
         },
         {PrCgMsgID.ADD_DISKGROUP_PURPOSE.ID, 
             new String[]{
          "\nAjoute un groupe de disques \u00e0 la liste des groupes de disques disponibles pour utilisation par le serveur Rapid Home Provisioning.\n", 
          "*Cause:    Status message",
          "*Action:   Not an error"
        }
              },
        {PrCgMsgID.ADD_CLIENT_PURPOSE.ID, 
                      new String[]{
        "\nAjoute un client Rapid Home Provisioning \u00e0 la configuration du serveur " +
            "Rapid Home Provisioning.\n", 
        "*Cause:    Status message",
        "*Action:   Not an error"
              }
         },
         {PrCgMsgID.USAGE_CLIENT_ADD.ID, 
                        new String[]{
                      "Syntaxe : rhpctl add client -client <cluster_name> [-toclientdata <path>] " + 
                          "[-targetnode <node_name> {-sudouser <sudo_user_name> -sudopath <sudo_binary_location> | -root}] " + 
                          "[-maproles <role>=<username>[+<username>...][,<role>=<username>[+<username>...]...]] " +
                          "[-version <version>]", 
                      "*Cause: Status message",
                      "*Action: Not an error"
                }
                  },
          {PrCgMsgID.ADD_ROLE_PURPOSE.ID, 
                            new String[]{
                "\nAjoute un nouveau r\u00f4le \u00e0 la liste des r\u00f4les existants pour la " +
                    "configuration de serveur Rapid Home Provisioning.\n", 
                "*Cause:    Status message",
                "*Action:   Not an error"
              }
           },
                {PrCgMsgID.USAGE_ROLE_ADD.ID, 
                        new String[]{
                "Syntaxe : rhpctl add role -role <role_name> -hasRoles <roles>", 
                "*Cause: Status message",
                "*Action: Not an error"
              }
                },

        {PrCgMsgID.ADD_IMAGE_PURPOSE.ID, 
                    new String[]{
            "\nCr\u00e9er une image \u00e0 partir d'une copie de travail existante.\n", 
            "*Cause:    Status message",
            "*Action:   Not an error"
          }
         },
         {PrCgMsgID.USAGE_IMAGE_ADD.ID, 
                      new String[]{
                    "Syntaxe : rhpctl add image -image <image_name> -workingcopy <workingcopy_name> " + 
                        "[-imagetype <image_type>] [-series <series_name>] [-state {TESTABLE|RESTRICTED|PUBLISHED}]", 
                    "*Cause: Status message",
                    "*Action: Not an error"
              }
           },
         {PrCgMsgID.ADD_SERIES_PURPOSE.ID, 
                     new String[]{
             "\nAjouter une s\u00e9rie.\n", 
             "*Cause:    Status message",
             "*Action:   Not an error"
           }
         },
          {PrCgMsgID.USAGE_SERIES_ADD.ID, 
                      new String[]{
                    "Syntaxe : rhpctl add series -series <series_name> [-image <image_name>]", 
                    "*Cause: Status message",
                    "*Action: Not an error"
              }
           },                       
          {PrCgMsgID.ADD_WORKINGCOPY_PURPOSE.ID, 
                          new String[]{
                "\nAjouter une copie de travail.\n", 
                "*Cause:    Status message",
                "*Action:   Not an error"
          }
           },
          {PrCgMsgID.USAGE_WORKINGCOPY_ADD.ID, 
                        new String[]{
                    "Syntaxe : rhpctl add workingcopy -workingcopy <workingcopy_name> -image <image_name> " + 
                        "[-oraclebase <oraclebase_path>] [-path <where_path>] [-storagetype {NFS | LOCAL | RHP_MANAGED}] " + 
                        "[-user <user_name>] [-dbname <unique_db_name> [-dbtype {RACONENODE | RAC | SINGLE}] " + 
                        "[-datafileDestination <datafileDestination_path>] [-dbtemplate <file_path> | <image_name>:<relative_file_path>]", 
                        "*Cause: Status message",
                        "*Action: Not an error"
                }
            },
            {PrCgMsgID.USAGE_WORKINGCOPY_ADD1.ID, 
                new String[] {
                    " {-node <node_list> | -serverpool <pool_name> [-pqpool <pool_name> | -newpqpool <pool_name> -pqcardinality <cardinality>] " + 
                    "| -newpool <pool_name> -cardinality <cardinality> [-pqpool <pool_name> | -newpqpool <pool_name> -pqcardinality <cardinality>]} [-cdb] " + 
                                "[-pdbName <pdb_prefix> [-numberOfPDBs <pdb_count>]]] " + 
                                "[-client <cluster_name>] [-ignoreprereq | -fixup]",
                        "*Cause: Status message",
                        "*Action: Not an error"
                } 
                 },
            {PrCgMsgID.USAGE_WORKINGCOPY_ADD2.ID, 
                    new String[] {
                     " [-responsefile <response_file_path>] [-clusternodes <nodelist>] [-groups <grouplist>] " + 
                         "[-root | -sudouser <sudo_user_name> -sudopath <sudo_binary_path>] [-notify [-cc <user_list>]] " +
                         "[-asmclientdata <data_path>] [-gnsclientdata <data_path>] [-clustermanifest <data_path>] " + 
                         "[-softwareonly] [-local] [-inventory <inventory_path>] [-targetnode <target_node_name>] " + 
                         "[-agpath <read_write_path> -aupath <gold_image_path>] [-supersede <workingcopy_name_list>] " + 
                         "[-useractiondata <user_action_data>] [-help <options>]", 
                     "*Cause: Status message",
                     "*Action: Not an error"
                 }
               },
          {PrCgMsgID.QUERY_CLIENT_PURPOSE.ID, 
                            new String[]{
                "\nImprimer la configuration d'un client.\n", 
                "*Cause:    Status message",
                "*Action:   Not an error"
              }
         },
         {PrCgMsgID.CONFIG_CLIENT_PURPOSE.ID, 
                         new String[]{
                 "\nImprimer la configuration d'un client.\n", 
                 "*Cause:    Status message",
                 "*Action:   Not an error"
               }
          },
          {PrCgMsgID.USAGE_CLIENT_QUERY.ID, 
                            new String[]{
                        "Syntaxe : rhpctl query client [-client <cluster_name>]", 
                        "*Cause: Status message",
                        "*Action: Not an error"
                  }
             },

          {PrCgMsgID.USAGE_CLIENT_CONFIG.ID, 
                             new String[]{
                         "Syntaxe : rhpctl config client [-client <cluster_name>]",
                         "*Cause: Status message",
                         "*Action: Not an error"
                   }
              },    
                  {PrCgMsgID.QUERY_ROLE_PURPOSE.ID, 
                                    new String[]{
                "\nR\u00e9pertorier les d\u00e9tails d'un r\u00f4le.\n", 
                "*Cause:    Status message",
                "*Action:   Not an error"
              }
                     },
         {PrCgMsgID.CONFIG_ROLE_PURPOSE.ID, 
                                new String[]{
              "\nR\u00e9pertorier les d\u00e9tails d'un r\u00f4le.\n", 
              "*Cause:    Status message",
              "*Action:   Not an error"
            }
                   },
            {PrCgMsgID.USAGE_ROLE_QUERY.ID, 
                                    new String[]{
                        "Syntaxe : rhpctl query role [-role <role_name>]", 
                        "*Cause: Status message",
                        "*Action: Not an error"
              }
                 },
         {PrCgMsgID.USAGE_ROLE_CONFIG.ID, 
                                new String[]{
                        "Syntaxe : rhpctl config role [-role <role_name>]", 
                        "*Cause: Status message",
                        "*Action: Not an error"
              }
                 },
                  {PrCgMsgID.QUERY_SERVER_PURPOSE.ID, 
                                    new String[]{
                "\nAfficher la configuration du serveur.\n", 
                "*Cause:    Status message",
                "*Action:   Not an error"
              }
                     },
         {PrCgMsgID.CONFIG_SERVER_PURPOSE.ID, 
                                new String[]{
              "\nAfficher la configuration du serveur.\n", 
              "*Cause:    Status message",
              "*Action:   Not an error"
            }
                   },
            {PrCgMsgID.USAGE_SERVER_QUERY.ID, 
                                    new String[]{
                        "Syntaxe : rhpctl query server", 
                        "*Cause: Status message",
                        "*Action: Not an error"
              }
                 },
         {PrCgMsgID.USAGE_SERVER_CONFIG.ID, 
                                new String[]{
                        "Syntaxe : rhpctl config server", 
                        "*Cause: Status message",
                        "*Action: Not an error"
              }
         },   

          {PrCgMsgID.QUERY_IMAGE_PURPOSE.ID, 
                             new String[]{
                 "\nAfficher la configuration d'une image existante.\n", 
                 "*Cause:    Status message",
                 "*Action:   Not an error"
               }
          },
          {PrCgMsgID.CONFIG_IMAGE_PURPOSE.ID, 
                             new String[]{
                 "\nAfficher la configuration d'une image existante.\n", 
                 "*Cause:    Status message",
                 "*Action:   Not an error"
               }
          },
          {PrCgMsgID.USAGE_IMAGE_QUERY.ID, 
                            new String[]{
                              "Syntaxe : rhpctl query image [[-image <image_name> [-dbtemplate]] | " + 
                                  "[[-imagetype <image_type>] [-version <version>] [-platform <platform>]]]", 
                        "*Cause: Status message",
                        "*Action: Not an error"
                  }
             },
             {PrCgMsgID.USAGE_IMAGE_CONFIG.ID, 
                             new String[]{
                       "Syntaxe : rhpctl config image [-image <image_name> [-privs] [-dbtemplate]]", 
                       "*Cause: Status message",
                       "*Action: Not an error"
                 }
            },
            {PrCgMsgID.QUERY_SERIES_PURPOSE.ID, 
                                            new String[]{
                               "\nAfficher la configuration d'une s\u00e9rie.\n", 
                               "*Cause:    Status message",
                               "*Action:   Not an error"
                             }
                        },
                        {PrCgMsgID.CONFIG_SERIES_PURPOSE.ID, 
                                            new String[]{
                               "\nAfficher la configuration d'une s\u00e9rie.\n", 
                               "*Cause:    Status message",
                               "*Action:   Not an error"
                             }
            },
            {PrCgMsgID.USAGE_SERIES_QUERY.ID, 
                                            new String[]{
                                      "Syntaxe : rhpctl query series [-series <series_name> | -image <image_name>]", 
                                      "*Cause: Status message",
                                      "*Action: Not an error"
                                }
                           },
            {PrCgMsgID.USAGE_SERIES_CONFIG.ID, 
                                            new String[]{
                                      "Syntaxe : rhpctl config series [-series <series_name> | -image <image_name>]", 
                                      "*Cause: Status message",
                                      "*Action: Not an error"
                                }
                           },
             {PrCgMsgID.QUERY_WORKINGCOPY_PURPOSE.ID, 
                                new String[]{
                     "\nAfficher la configuration d'une copie de travail.\n", 
                     "*Cause:    Status message",
                     "*Action:   Not an error"
                    }
             },
             
             {PrCgMsgID.CONFIG_WORKINGCOPY_PURPOSE.ID, 
                                    new String[]{
                         "\nAfficher la configuration d'une copie de travail.\n", 
                         "*Cause:    Status message",
                         "*Action:   Not an error"
                        }
                 },
                 
                 {PrCgMsgID.USAGE_WORKINGCOPY_QUERY.ID, 
                                    new String[]{
                                      "Syntaxe : rhpctl query workingcopy [-workingcopy <workingcopy_name> | [-image <image_name>] [-client <cluster_name>]]", 
                                      "*Cause: Status message",
                                      "*Action: Not an error"
                                }
                              },
                        {PrCgMsgID.USAGE_WORKINGCOPY_CONFIG.ID, 
                                               new String[]{
                                                  "Syntaxe : rhpctl config workingcopy [-workingcopy <workingcopy_name> [-privs] | -image <image_name>]", 
                                                  "*Cause: Status message",
                                                  "*Action: Not an error"
                                           }
                                         },
                     {PrCgMsgID.MIGRATE_DISKGROUP_PURPOSE.ID, 
                                        new String[]{
                             "\nMigrer les donn\u00e9es de l'ancien groupe de disques vers le nouveau.\n", 
                             "*Cause:    Status message",
                             "*Action:   Not an error"
                            }
                     },  
                     {PrCgMsgID.USAGE_DISKGROUP_MIGRATE.ID, 
                                        new String[]{
                                  "Syntaxe : rhpctl migrate diskgroup -olddiskgroup <old_diskgroup_name> " + 
                                      "-newdiskgroup <new_diskgroup_name>", 
                                  "*Cause: Status message",
                                  "*Action: Not an error"
                            }
                       },  
                      {PrCgMsgID.IMPORT_CLIENT_PURPOSE.ID, 
                                 new String[]{
                      "\nImporter les donn\u00e9es dans le r\u00e9f\u00e9rentiel " + 
                      "\u00e0 partir du fichier de donn\u00e9es client.\n", 
                      "*Cause:    Status message",
                      "*Action:   Not an error"
                     }
                      },
                      {PrCgMsgID.USAGE_CLIENT_IMPORT.ID, 
                                         new String[]{
                                  "Syntaxe : rhpctl import client -clientdata <file_path>", 
                                  "*Cause: Status message",
                                  "*Action: Not an error"
                            }
                       },  
                       {PrCgMsgID.IMPORT_IMAGE_PURPOSE.ID, 
                          new String[]{
           "\nCr\u00e9er une image \u00e0 partir du chemin indiqu\u00e9.\n", 
           "*Cause:    Status message",
           "*Action:   Not an error"
                  }
         },
         {PrCgMsgID.USAGE_IMAGE_IMPORT.ID, 
                            new String[]{
                        "Syntaxe : rhpctl import image -image <image_name> -path <path> [-imagetype <image_type>] " + 
                            "[-pathowner <username>] [-state {TESTABLE|RESTRICTED|PUBLISHED}] [-client <cluster_name>] " + 
                            "[-targetnode <node_name> [-sudouser <sudo_user_name> -sudopath <sudo_binary_path> | -root]] " + 
                            "[-useractiondata <user_action_data>]", 
                            "*Cause: Status message",
                            "*Action: Not an error"
                     }
              },  
         {PrCgMsgID.EXPORT_CLIENT_PURPOSE.ID, 
                      new String[]{
                 "\nExporter les donn\u00e9es \u00e0 partir du r\u00e9f\u00e9rentiel " + 
                 "vers le fichier de donn\u00e9es client.\n", 
                 "*Cause:    Status message",
                 "*Action:   Not an error"
                }
               },
               {PrCgMsgID.USAGE_CLIENT_EXPORT.ID, 
                            new String[]{
                "Syntaxe : rhpctl export client -client <cluster_name> -clientdata <file_path> ", 
                "*Cause: Status message",
                "*Action: Not an error"
          }
           },
          {PrCgMsgID.EXPORT_IMAGE_PURPOSE.ID, 
                        new String[]{
                "\nExporter les donn\u00e9es d'image vers le chemin indiqu\u00e9.\n", 
                "*Cause:    Status message",
                "*Action:   Not an error"
               }
         },
         {PrCgMsgID.USAGE_IMAGE_EXPORT.ID, 
                            new String[]{
                          "Syntaxe : rhpctl export image -image <image_name> -path <path>", 
                          "*Cause: Status message",
                          "*Action: Not an error"
                    }
             },
             {PrCgMsgID.EXPORT_WORKINGCOPY_PURPOSE.ID, 
                          new String[]{
                "\nExporter les donn\u00e9es de copie de travail vers le chemin de destination indiqu\u00e9.\n", 
                "*Cause:    Status message",
                "*Action:   Not an error"
               }
              },
          {PrCgMsgID.USAGE_WORKINGCOPY_EXPORT.ID, 
                              new String[]{
                            "Syntaxe : rhpctl export workingcopy -workingcopy <workingcopy_name> -path <path>", 
                            "*Cause: Status message",
                            "*Action: Not an error"
                      }
                  },
          {PrCgMsgID.DELETE_CLIENT_PURPOSE.ID, 
                              new String[]{
                "\nSupprimer le client indiqu\u00e9.\n", 
                "*Cause:    Status message",
                "*Action:   Not an error"
               }
                 },
         {PrCgMsgID.USAGE_CLIENT_DELETE.ID, 
                            new String[]{
            "Syntaxe : rhpctl delete client -client <cluster_name> [-force]", 
            "*Cause: Status message",
            "*Action: Not an error"
       }
        },    
             {PrCgMsgID.DELETE_ROLE_PURPOSE.ID, 
         new String[]{
"\nSupprimer le r\u00f4le indiqu\u00e9.\n", 
"*Cause:    Status message",
"*Action:   Not an error"
}
   },
         {PrCgMsgID.USAGE_ROLE_DELETE.ID, 
             new String[]{
                "Syntaxe : rhpctl delete role -role <role_name>", 
                "*Cause: Status message",
                "*Action: Not an error"
              }
          },  
              {PrCgMsgID.DELETE_IMAGE_PURPOSE.ID, 
           new String[]{
  "\nSupprimer une image existante.\n", 
  "*Cause:    Status message",
  "*Action:   Not an error"
}
     },
              {PrCgMsgID.USAGE_IMAGE_DELETE.ID, 
             new String[]{
                "Syntaxe : rhpctl delete image -image <image_name>", 
                "*Cause: Status message",
                "*Action: Not an error"
              }
           }, 

          {PrCgMsgID.DELETE_SERIES_PURPOSE.ID, 
                new String[]{
"\nSupprimer une s\u00e9rie.\n", 
"*Cause:    Status message",
"*Action:   Not an error"
}
           },
          {PrCgMsgID.USAGE_SERIES_DELETE.ID, 
                 new String[]{
                "Syntaxe : rhpctl delete series -series <series_name> [-force]", 
                "*Cause: Status message",
                "*Action: Not an error"
              }
            },                                 

            {PrCgMsgID.DELETE_WORKINGCOPY_PURPOSE.ID, 
                          new String[]{
"\nSupprimer une copie de travail.\n", 
"*Cause:    Status message",
"*Action:   Not an error"
}
           },
          {PrCgMsgID.USAGE_WORKINGCOPY_DELETE.ID, 
                       new String[]{
                "Syntaxe : rhpctl delete workingcopy -workingcopy <workingcopy_name> [-notify [-cc <user_list>]] [-force] " + 
                "[[-targetnode <node_name>] -root | -sudouser <sudo_user_name> " + 
                "-sudopath <sudo_binary_path>] [-useractiondata <user_action_data>]", 
                "*Cause: Status message",
                "*Action: Not an error"
              }
              },
              {PrCgMsgID.MOVE_WORKINGCOPY_PURPOSE.ID, 
                        new String[]{
"\nD\u00e9placer l'ancienne copie de travail vers la nouvelle.\n", 
"*Cause:    Status message",
"*Action:   Not an error"
}
         },
        {PrCgMsgID.USAGE_WORKINGCOPY_MOVE.ID, 
                     new String[]{
              "Syntaxe : rhpctl move workingcopy -workingcopy " + 
              "<workingcopy_name> -newworkingcopy <workingcopy_name>", 
              "*Cause: Status message",
              "*Action: Not an error"
            }
            },    
            {PrCgMsgID.PROMOTE_WORKINGCOPY_PURPOSE.ID, 
                                  new String[]{
"\nPromouvoir une copie de travail.\n", 
"*Cause:    Status message",
"*Action:   Not an error"
}
  },
    {PrCgMsgID.USAGE_WORKINGCOPY_PROMOTE.ID, 
                  new String[]{
           "Syntaxe : rhpctl promote workingcopy -workingcopy " + 
           "<workingcopy_name> -state {TESTABLE|RESTRICTED|PUBLISHED}", 
           "*Cause: Status message",
           "*Action: Not an error"
         }
         },
         {PrCgMsgID.PROMOTE_IMAGE_PURPOSE.ID, 
                                  new String[]{
"\nPromouvoir une image.\n", 
"*Cause:    Status message",
"*Action:   Not an error"
}
  },
    {PrCgMsgID.USAGE_IMAGE_PROMOTE.ID, 
                  new String[]{
"Syntaxe : rhpctl promote image -image <image_name> -state {TESTABLE|RESTRICTED|PUBLISHED}", 
"*Cause: Status message",
"*Action: Not an error"
}
},      {PrCgMsgID.INSERTIMAGE_SERIES_PURPOSE.ID, 
                        new String[]{
"\nIns\u00e9rer une nouvelle image dans une s\u00e9rie.\n", 
"*Cause:    Status message",
"*Action:   Not an error"
}
    },
    {PrCgMsgID.USAGE_SERIES_INSERTIMAGE.ID, 
         new String[]{
"Syntaxe : rhpctl insertimage series -series <series_name> -image <image_name>" + 
" [-before <image_name>]", 
"*Cause: Status message",
"*Action: Not an error"
}
},   
         {PrCgMsgID.DELETEIMAGE_SERIES_PURPOSE.ID, 
                         new String[]{
 "\nSupprimer une image d'une s\u00e9rie.\n", 
 "*Cause:    Status message",
 "*Action:   Not an error"
 }
     },
     {PrCgMsgID.USAGE_SERIES_DELETEIMAGE.ID, 
              new String[]{
 "Syntaxe : rhpctl deleteimage series -series <series_name> -image <image_name>", 
 "*Cause: Status message",
 "*Action: Not an error"
 }
 },
 {PrCgMsgID.SUBSCRIBE_SERIES_PURPOSE.ID, 
                              new String[]{
  "\nAbonnez l'utilisateur indiqu\u00e9 \u00e0 une s\u00e9rie d'images.\n", 
  "*Cause:    Status message",
  "*Action:   Not an error"
} 
},
   {PrCgMsgID.USAGE_SERIES_SUBSCRIBE.ID, 
       new String[]{
"Syntaxe : rhpctl subscribe series -series <series_name> " + 
"[-user <user_name> [-client <cluster_name>]]", 
"*Cause: Status message",
"*Action: Not an error"
} 
},
   {PrCgMsgID.UNSUBSCRIBE_SERIES_PURPOSE.ID, 
           new String[]{
"\nAnnulez l'abonnement de l'utilisateur \u00e0 une s\u00e9rie d'images.\n", 
"*Cause:    Status message",
"*Action:   Not an error"
}  
},
   {PrCgMsgID.USAGE_SERIES_UNSUBSCRIBE.ID, 
       new String[]{
"Syntaxe : rhpctl unsubscribe series -series <series_name> " + 
"[-user <user_name> [-client <cluster_name>]]", 
"*Cause: Status message",
"*Action: Not an error"
}  
},
              {PrCgMsgID.SCRAPE_IMAGE_PURPOSE.ID, 
                               new String[]{
 "\nCr\u00e9er une image gold \u00e0 partir de la copie de travail indiqu\u00e9e.\n", 
 "*Cause:    Status message",
 "*Action:   Not an error"
}  
              },
 {PrCgMsgID.USAGE_IMAGE_SCRAPE.ID, 
         new String[]{
"Syntaxe : rhpctl scrape image -image <image_name> -workingcopy <workingcopy_name>", 
"*Cause: Status message",
"*Action: Not an error"
}  
},
{PrCgMsgID.ALLOW_IMAGE_PURPOSE.ID, 
                   new String[]{
    "\nPermettre \u00e0 l'utilisateur ou au r\u00f4le d'acc\u00e9der \u00e0 l'image.\n", 
    "*Cause:    Status message",
    "*Action:   Not an error"
}
 },    {PrCgMsgID.USAGE_IMAGE_ALLOW.ID, 
                new String[]{
"Syntaxe : rhpctl allow image -image <image_name> " + 
"{-user <user_name> [-client <cluster_name>] | -role <role_name>}", 
"*Cause: Status message",
"*Action: Not an error"
}  
},{PrCgMsgID.DISALLOW_IMAGE_PURPOSE.ID, 
                  new String[]{
   "\nPermet de ne pas autoriser l'acc\u00e8s \u00e0 l'image pour l'utilisateur ou le r\u00f4le.\n", 
   "*Cause:    Status message",
   "*Action:   Not an error"
}
},   

{PrCgMsgID.USAGE_IMAGE_DISALLOW.ID, 
           new String[]{
"Syntaxe : rhpctl disallow image -image <image_name> " + 
"{-user <user_name> [-client <cluster_name>] | -role <role_name>}", 
"*Cause: Status message",
"*Action: Not an error"
}
},  
            {PrCgMsgID.MODIFY_IMAGE_PURPOSE.ID, 
                  new String[]{
  "\nModifier l'\u00e9tat d'une image.\n", 
  "*Cause:    Status message",
  "*Action:   Not an error"
} 
  },
    {PrCgMsgID.USAGE_IMAGE_MODIFY.ID, 
         new String[]{
"Syntaxe : rhpctl modify image -image <image_name> -state {TESTABLE|RESTRICTED|PUBLISHED}", 
"*Cause: Status message",
"*Action: Not an error"
}  
}, 

{PrCgMsgID.GRANT_ROLE_PURPOSE.ID, 
                          new String[]{
 "\nOctroyer un r\u00f4le \u00e0 un utilisateur client.\n", 
 "*Cause:    Status message",
 "*Action:   Not an error"
}  
},
    {PrCgMsgID.USAGE_ROLE_GRANT.ID, 
             new String[]{
"Syntaxe : rhpctl grant role {-role <role_name> { -user <user_name> " + 
"[-client <cluster_name>] | -grantee <role_name>}} | {[-client <cluster_name>] " + 
"-maproles <role>=<user_name>[+<user_name>...][,<role>=<user_name>[+<user_name>...]...]}", 
"*Cause: Status message",
"*Action: Not an error"
}  
}, 
{PrCgMsgID.REVOKE_ROLE_PURPOSE.ID, 
                             new String[]{
 "\nR\u00e9voquer le r\u00f4le d'un utilisateur client.\n", 
 "*Cause:    Status message",
 "*Action:   Not an error"
}
 },
      {PrCgMsgID.USAGE_ROLE_REVOKE.ID, 
                new String[]{
"Syntaxe : rhpctl revoke role {-role <role_name> { -user <user_name> " + 
"[-client <cluster_name>] | -grantee <role_name>}} | {[-client <cluster_name>] " + 
"-maproles <role>=<user_name>[+<user_name>...][,<role>=<user_name>[+<user_name>...]...]}", 
"*Cause: Status message",
"*Action: Not an error"
}  
}, 

{PrCgMsgID.MODIFY_CLIENT_PURPOSE.ID, 
               new String[]{
"\nModifier un client.\n", 
"*Cause:    Status message",
"*Action:   Not an error"
} 
},
  {PrCgMsgID.USAGE_CLIENT_MODIFY.ID, 
        new String[]{
"Syntaxe : rhpctl modify client -client <cluster_name> " + 
"[-enabled {TRUE|FALSE}] [-maproles <role>=<user_name>[+<user_name>...][,<role>=" + 
"<user_name>[+<user_name>...]...]] [-password]", 
"*Cause: Status message",
"*Action: Not an error"
}  
},

{PrCgMsgID.QUERY_USER_PURPOSE.ID, 
       new String[]{
"\nAfficher la configuration de l'utilisateur.\n", 
"*Cause:    Status message",
"*Action:   Not an error"
}  
},   {PrCgMsgID.CONFIG_USER_PURPOSE.ID, 
                             new String[]{
 "\nAfficher la configuration de l'utilisateur.\n", 
 "*Cause:    Status message",
 "*Action:   Not an error"
}  
},   {PrCgMsgID.USAGE_QUERY_USER.ID, 
                 new String[]{
"Syntaxe : rhpctl query user {[-user <user_name>] " + 
"[-client <cluster_name>] | [-role <role_name>]}", 
"*Cause: Status message",
"*Action: Not an error"
}  
},
{PrCgMsgID.USAGE_CONFIG_USER.ID, 
                     new String[]{
"Syntaxe : rhpctl config user {[-user <user_name>] " + 
"[-client <cluster_name>] | [-role <role_name>]}", 
"*Cause: Status message",
"*Action: Not an error"
}  
},
{PrCgMsgID.USAGE_DISKGROUP_REMOVE.ID, 
                    new String[]{
                     "Syntaxe : rhpctl remove diskgroup -diskgroup <diskgroup_name>", 
                     "*Cause: Status message",
                     "*Action: Not an error"
                   }
      },
      {PrCgMsgID.PATCH_WORKINGCOPY_PURPOSE.ID, 
                               new String[]{
                 "\nAjoute une nouvelle copie de travail et d\u00e9place la base de donn\u00e9es " + 
                      "depuis l'ancienne copie de travail vers la nouvelle copie de travail.", 
                 "*Cause:    Status message",
                 "*Action:   Not an error"
                }
            },
   {PrCgMsgID.USAGE_WORKINGCOPY_PATCH.ID, 
            new String[]{
                  "Syntaxe : rhpctl patch workingcopy -workingcopy <workingcopy_name> " + 
                  "-oldworkingcopy <oldworkingcopy_name> -image <image_name> [-oraclebase <oraclebase_path>] " + 
                      "[-path <where_path>] -dbname <unique_db_name>  [-client <cluster_name>]", 
                  "*Cause: Status message",
                  "*Action: Not an error"
                }
         },
   {PrCgMsgID.MOVE_DATABASE_PURPOSE.ID, 
                    new String[]{
                      "\nd\u00e9place une base de donn\u00e9es depuis une copie de travail source " + 
                           "vers la copie de travail \u00e0 laquelle un patch a \u00e9t\u00e9 appliqu\u00e9.\n", 
                      "*Cause:    Status message",
                      "*Action:   Not an error"
                     }
                 },
{PrCgMsgID.USAGE_MOVE_DATABASE.ID, 
       new String[]{
             "Syntaxe : rhpctl move database {-sourcewc <workingcopy_name> |\n" + 
             "                             -sourcehome <oracle_home_path> [-oraclebase <oraclebase_path>] [-client <cluster_name>]}\n" + 
             "                            -patchedwc <workingcopy_name> [-image <image_name>] [-path <where_path>] [-dbname <unique_db_name>] [-keepplacement]\n" +
             "                            ", 
             "*Cause: Status message",
             "*Action: Not an error"
           }
    },
    {PrCgMsgID.MODIFY_FILESYSTEM_PURPOSE.ID, 
                        new String[]{
                "\nModifier NFS.\n", 
                "*Cause:    Status message",
                "*Action:   Not an error"
               }
           },
  {PrCgMsgID.USAGE_FILESYSTEM_MODIFY.ID, 
             new String[]{
                "Syntaxe : rhpctl modify nfshome -mountpointpath <mount_path> " + 
                    "[-exportserver <server_name>] [-exportpath <path>] " + 
                    "[-mountoptions <mount_options>]", 
                "*Cause: Status message",
                "*Action: Not an error"
              }
       },
      {PrCgMsgID.START_FILESYSTEM_PURPOSE.ID, 
                        new String[]{
                "\nMonter NFS.\n", 
                "*Cause:    Status message",
                "*Action:   Not an error"
               }
           },
  {PrCgMsgID.USAGE_FILESYSTEM_START.ID, 
             new String[]{
                "Syntaxe : rhpctl start nfshome -mountpointpath <mount_path> " + 
                    "[-node <node_list>]", 
                "*Cause: Status message",
                "*Action: Not an error"
              }
       },
      {PrCgMsgID.STOP_FILESYSTEM_PURPOSE.ID, 
                              new String[]{
                      "\nD\u00e9monter NFS.\n", 
                      "*Cause:    Status message",
                      "*Action:   Not an error"
                     }
                 },
        {PrCgMsgID.USAGE_FILESYSTEM_STOP.ID, 
                   new String[]{
                      "Syntaxe : rhpctl stop nfshome -mountpointpath <mount_path> " + 
                          "[-node <node_list>] [-force]", 
                      "*Cause: Status message",
                      "*Action: Not an error"
                    }
             },
            {PrCgMsgID.REMOVE_FILESYSTEM_PURPOSE.ID, 
                                new String[]{
                        "\nEnlever NFS.\n", 
                        "*Cause:    Status message",
                        "*Action:   Not an error"
                       }
                   },
          {PrCgMsgID.USAGE_FILESYSTEM_REMOVE.ID, 
                     new String[]{
                        "Syntaxe : rhpctl remove nfshome -mountpointpath <mount_path> [-force]", 
                        "*Cause: Status message",
                        "*Action: Not an error"
                      }
               },
          {PrCgMsgID.QUERY_FILESYSTEM_PURPOSE.ID, 
                                      new String[]{
                              "\nAfficher la configuration de NFS.\n", 
                              "*Cause:    Status message",
                              "*Action:   Not an error"
                             }
                         },
                {PrCgMsgID.CONFIG_FILESYSTEM_PURPOSE.ID, 
                                      new String[]{
                              "\nAfficher la configuration de NFS.\n", 
                              "*Cause:    Status message",
                              "*Action:   Not an error"
                             }
                         },
        {PrCgMsgID.USAGE_FILESYSTEM_QUERY.ID, 
                         new String[]{
                              "Syntaxe : rhpctl query nfshome [-mountpointpath <mount_path>]", 
                              "*Cause: Status message",
                              "*Action: Not an error"
                            }
                     },
         {PrCgMsgID.USAGE_FILESYSTEM_CONFIG.ID, 
                 new String[]{
                      "Syntaxe : rhpctl config nfshome [-mountpointpath <mount_path>]", 
                      "*Cause: Status message",
                      "*Action: Not an error"
                    }
             },
            {PrCgMsgID.STATUS_FILESYSTEM_PURPOSE.ID, 
               new String[]{
                      "\nAfficher le statut de NFS.\n", 
                      "*Cause:    Status message",
                      "*Action:   Not an error"
                     }
                 },
          {PrCgMsgID.USAGE_FILESYSTEM_STATUS.ID, 
                     new String[]{
                        "Syntaxe : rhpctl status nfshome -mountpointpath <mount_path>", 
                        "*Cause: Status message",
                        "*Action: Not an error"
                      }
               }, 
                                                       
                   {PrCgMsgID.ADD_DATABASE_PURPOSE.ID, 
                      new String[]{
                    "\nCr\u00e9e une base de donn\u00e9es \u00e0 l'aide de la copie de travail indiqu\u00e9e.\n", 
                    "*Cause:    Status message",
                    "*Action:   Not an error"
                   }
                },
               {PrCgMsgID.USAGE_DATABASE_ADD.ID, 
                    new String[]{
                  "Syntaxe : rhpctl add database -workingcopy <workingcopy_name> -dbname <unique_db_name> " + 
                      "[-datafileDestination <datafileDestination_path>] " + 
                      "{-node <node_list> | -serverpool <pool_name> [-pqpool <pool_name> | -newpqpool <pool_name> -pqcardinality <cardinality>]" + 
                      " | -newpool <pool_name> -cardinality <cardinality> [-pqpool <pool_name> | -newpqpool <pool_name> -pqcardinality <cardinality>]}" +
                           " [-dbtype {RACONENODE | RAC | SINGLE}] [-dbtemplate <file_path> | <image_name>:<relative_file_path>] [-cdb] " + 
                           "[-pdbName <pdb_prefix> [-numberOfPDBs <pdb_count>]] [{-sudouser <username> -sudopath <sudo_binary_path>} | -root] " + 
                           "[-targetnode <node_name>] [-useractiondata <user_action_data>]", 
                  "*Cause: Status message",
                  "*Action: Not an error"
                }
               },
              {PrCgMsgID.DELETE_DATABASE_PURPOSE.ID, 
                   new String[]{
           "\nEnl\u00e8ve la base de donn\u00e9es cr\u00e9\u00e9e \u00e0 partir d'une copie de travail indiqu\u00e9e\n", 
           "*Cause:    Status message",
           "*Action:   Not an error"
          }
          },
         {PrCgMsgID.USAGE_DATABASE_DELETE.ID, 
              new String[]{
             "Syntaxe : rhpctl delete database -workingcopy " + 
             "<workingcopy_name> -dbname <unique_db_name> [-root | -sudouser <sudo_user_name> -sudopath <sudo_binary_path>] [-targetnode <node_name>] " + 
             "[-useractiondata <user_action_data>]", 
            "*Cause: Status message",
            "*Action: Not an error"
              }
              }, 
              
               {PrCgMsgID.REMOVE_DISKGROUP_PURPOSE.ID, 
          new String[]{
"\nEnl\u00e8ve un groupe de disques de la liste de groupes de disques.\n", 
"*Cause:    Status message",
"*Action:   Not an error"
}
   },
               {PrCgMsgID.USAGE_USER_DELETE.ID, 
                new String[]{
               "Syntaxe : rhpctl delete user -user <user_name> [-client <cluster_name>]", 
               "*Cause: Status message",
               "*Action: Not an error"
                }
                }, {PrCgMsgID.DELETE_USER_PURPOSE.ID, 
                         new String[]{
                 "\nSupprime l'utilisateur indiqu\u00e9 du r\u00e9f\u00e9rentiel du serveur " + 
                 "Rapid Home Provisioning.\n", 
                 "*Cause:    Status message",
                 "*Action:   Not an error"
                }
                 }, {PrCgMsgID.ADD_ADMINDB_PURPOSE.ID, 
                           new String[]{
               "\nCr\u00e9e une copie de travail et une base de donn\u00e9es g\u00e9r\u00e9e par un administrateur.\n", 
               "*Cause:    Status message",
               "*Action:   Not an error"
              }
              }, {PrCgMsgID.USAGE_ADDWC_ADMINDB_ADD.ID, 
                       new String[]{
                      "Syntaxe : rhpctl add workingcopy -workingcopy <workingcopy_name> " + 
                          "-image <image_name> -oraclebase <oraclebase_path> " + 
                          "-dbname <unique_db_name> -dbtype {RACONENODE | RAC | SINGLE} " + 
                          "-datafileDestination <datafileDestination_path> -node <node_list>", 
                          "*Cause: Status message",
                          "*Action: Not an error"
                          }
                          }, {PrCgMsgID.ADD_POLICYDB_PURPOSE.ID, 
                                     new String[]{
                      "\nCr\u00e9e une copie de travail et une base de donn\u00e9es g\u00e9r\u00e9e " + 
                      "par des strat\u00e9gies.\n", 
                      "*Cause:    Status message",
                      "*Action:   Not an error"
                     }
                     }, {PrCgMsgID.USAGE_ADDWC_POLICYDB_ADD.ID, 
                                              new String[]{
                             "Syntaxe : rhpctl add workingcopy -workingcopy <workingcopy_name> " + 
                                 "-image <image_name> -oraclebase <oraclebase_path> " + 
                                 "-dbname <unique_db_name> -dbtype {RACONENODE | RAC | SINGLE} " + 
                                 "-datafileDestination <datafileDestination_path> " + 
                                 "{-serverpool <pool_name> | -newpool <pool_name> -cardinality <cardinality>}", 
                                 "*Cause: Status message",
                                 "*Action: Not an error"
                                 }
                                 },
                                 {PrCgMsgID.ADD_ADMIN_PDB_PURPOSE.ID, 
                                    new String[]{
                                    "\nCr\u00e9e une copie de travail et une base de donn\u00e9es pluggable.\n", 
                                    "*Cause:    Status message",
                                    "*Action:   Not an error"
                                   }
                                 },{PrCgMsgID.USAGE_ADDWC_PDB_ADD.ID, 
                                    new String[]{
                                          "Syntaxe : rhpctl add workingcopy -workingcopy <workingcopy_name> " + 
                                              "-image <image_name> -oraclebase <oraclebase_path> " + 
                                              "-dbname <unique_db_name> -dbtype {RACONENODE | RAC | SINGLE} " + 
                                              "-datafileDestination <datafileDestination_path> " + 
                                              "-cdb [-pdbName <pdb_prefix> [-numberOfPDBs <pdb_count>]]", 
                                              "*Cause: Status message",
                                              "*Action: Not an error"
                                              }
                                         },
{PrCgMsgID.ADD_DBWITHPQPOOLS_PURPOSE.ID, 
 new String[]{
 "\nCr\u00e9e une copie de travail et une base de donn\u00e9es configur\u00e9es avec des pools PQ.\n", 
 "*Cause:    Status message",
 "*Action:   Not an error"
}
                             },{PrCgMsgID.USAGE_ADDWC_DBWITHPQPOOLS_ADD.ID, 
                              new String[]{
                                    "Syntaxe : rhpctl add workingcopy -workingcopy <workingcopy_name> " + 
                                        "-image <image_name> -oraclebase <oraclebase_path> " + 
                                        "-dbname <unique_db_name> -dbtype {RACONENODE | RAC | SINGLE} " + 
                                   "-datafileDestination <datafileDestination_path> " + 
                                   "-serverpool <pool_name> [-pqpool <pool_name> | -newpqpool <pool_name> " + 
                                   "-pqcardinality <cardinality>] | -newpool <pool_name> " + 
                                   "-cardinality <cardinality> [-pqpool <pool_name> | -newpqpool <pool_name> -pqcardinality <cardinality>]", 
                                   "*Cause: Status message",
                                   "*Action: Not an error"
                                   }} , 
                                 {PrCgMsgID.ADD_REMOTEPROVISIONING_PURPOSE.ID, 
                                    new String[]{
                                      "\nCr\u00e9e une copie de travail sur un cluster distant pour l'utilisateur " + 
                                          "GI ou un autre utilisateur.\n", 
                                    "*Cause:    Status message",
                                    "*Action:   Not an error"
                                   }
                                  } , {PrCgMsgID.USAGE_ADDWC_REMOTEPROVISIONING.ID, 
                                         new String[]{
                                  "Syntaxe : rhpctl add workingcopy -workingcopy <workingcopy_name> " + 
                                      "-image <image_name> -oraclebase <oraclebase_path> " + 
                                      "-client <cluster_name> [-user <user_name>]", 
                                  "*Cause: Status message",
                                  "*Action: Not an error"
                                } 
                                 }, 
          {PrCgMsgID.ADDWC_DBTEMPLATE_PURPOSE.ID, 
                                 new String[]{
                 "\nCr\u00e9e une copie de travail et une base de donn\u00e9es avec le mod\u00e8le indiqu\u00e9.\n", 
                 "*Cause:    Status message",
                 "*Action:   Not an error"
                }
          }, 
          {PrCgMsgID.USAGE_ADDWC_DBTEMPLATE_ADD.ID, 
                                         new String[]{
                                       "Syntaxe : rhpctl add workingcopy -workingcopy <workingcopy_name> " + 
                                           "-image <image_name> -oraclebase <oraclebase_path> " + 
                                           "-dbname <unique_db_name> " + 
                                           "-datafileDestination <datafileDestination_path> " + 
                                           "-dbtemplate <file_path> | <image_name>:<relative_file_path>}", 
                                           "*Cause: Status message",
                                           "*Action: Not an error"
                                       }
                                },
                                {PrCgMsgID.ADDWC_STORAGETYPE_PURPOSE.ID, 
                                           new String[]{
                                 "\nCr\u00e9e une copie de travail sur le stockage indiqu\u00e9 par l'utilisateur.\n", 
                                 "*Cause:    Status message",
                                 "*Action:   Not an error"
                                }
                                }, 
                                           {PrCgMsgID.USAGE_ADDWC_STORAGETYPE.ID, 
                                                                        new String[]{
                                      "Syntaxe : rhpctl add workingcopy -workingcopy <workingcopy_name> " + 
                                          "-image <image_name> -oraclebase <oraclebase_path> " + 
                                          "-storagetype {NFS | LOCAL | RHP_MANAGED} [-path <where_path>]", 
                                          "*Cause: Status message",
                                          "*Action: Not an error"
                                      }
                                    }, {PrCgMsgID.ADDWC_GRIDHOMEPROV_PURPOSE.ID, 
                                                                        new String[]{
                                     "\nCr\u00e9e et configure un cluster avec Oracle Clusterware.\n", 
                                     "*Cause:    Status message",
                                     "*Action:   Not an error"
                                    }
                                      }, {PrCgMsgID.USAGE_ADDWC_GRIDHOMEPROV.ID, 
                                              new String[]{
                                        "Syntaxe : rhpctl add workingcopy -workingcopy <workingcopy_name> " + 
                                            "-image <image_name> {-root | -sudouser <sudo_user_name> -sudopath <sudo_binary_path>} " + 
                                            "-responsefile <response_file> [-clusternodes <nodelist>] " + 
                                            "[-user <user_name> ] [-oraclebase <oraclebase_path>]  [-path <where_path>] " + 
                                            "[-asmclientdata <data_path>] [-gnsclientdata <data_path>] " + 
                                            "[-clustermanifest <data_path>] " + 
                                            "[-agpath <read_write_path> -aupath <gold_image_path>] " + 
                                            "[-ignoreprereq | -fixup]", 
                                            "*Cause: Status message",
                                            "*Action: Not an error"
                                      }
                                     },
                                     {PrCgMsgID.RESET_SERVER_PURPOSE.ID, 
                                                                        new String[]{
                                                                                     "\nR\u00e9tablissez l'\u00e9tat initial du serveur. Cela enl\u00e8vera l'ensemble des images et des points de reprise.\n", 
                                                                                     "*Cause: Status message",
                                                                                     "*Action: Not an error"
                                                                                    }
                                                                      },
  {PrCgMsgID.USAGE_SERVER_RESET.ID, 
      new String[]{
         "Syntaxe : rhpctl reset server", 
         "*Cause:    Status message",
         "*Action:   Not an error"
       }
  },
{PrCgMsgID.USAGE_CLIENT_VERIFY.ID, 
new String[]{
          "Syntaxe : rhpctl verify client -image <image_name> -responsefile <response_file_name> " + 
                  "[-clusternodes <nodelist>] {-root | -sudouser <sudo_username> -sudopath <sudo_binary_path>} " + 
                      "[-user <giusername>] [-client <cluster_name>] [-scan <scan_name>]" + 
                  " [-oraclehome <oracle_home_path>] [-ignorewarn] [-fixup [-setupSSH]]", 
           "*Cause: Status message",
           "*Action: Not an error"
         }
  },
{PrCgMsgID.CLIENT_VERIFY_PURPOSE.ID, 
   new String[]{
                                    "\n Valide l'entr\u00e9e fournie, et cr\u00e9e ou compl\u00e8te et v\u00e9rifie les valeurs " + 
                                                    "dans un fichier de r\u00e9ponses \u00e0 utiliser pour la configuration d'Oracle Clusterware.\n",
               
                                   "*Cause:    Status message",
                                   "*Action:   Not an error"
      }
   },{PrCgMsgID.USAGE_CLIENT_DISCOVER.ID, 
              new String[]{
                 "Syntaxe : rhpctl discover client -image <image_name> -generatepath <responsefile_path> " + 
                    "{-responsefile <responsefilename> | -clusternodes <nodelist> -client <cluster_name> -oraclehome " + 
                         "<oracle_home_path>} {-root | -sudouser <sudo_username> -sudopath <sudo_binary_path>} " + 
                             "[-user <giusername>] [-scan <scan_name>]", 
                        "*Cause: Status message",
                        "*Action: Not an error"
                    }
                 },

{PrCgMsgID.CLIENT_DISCOVER_PURPOSE.ID, 
          new String[]{
                   "\n Valide l'entr\u00e9e fournie et rep\u00e8re des param\u00e8tres sur les noeuds donn\u00e9s, puis g\u00e9n\u00e8re un fichier de " + 
                       "r\u00e9ponses \u00e0 utiliser pour la configuration d'Oracle Clusterware.\n",
      
                      "*Cause:    Status message",
                      "*Action:   Not an error"
           }
        },
{PrCgMsgID.UPGRADE_DATABASE_PURPOSE.ID, 
              new String[]{
      "\nMet \u00e0 niveau une base de donn\u00e9es vers la version de la copie de travail de destination.\n", 
      "*Cause:    Status message",
      "*Action:   Not an error"
     }
  },
{PrCgMsgID.USAGE_UPGRADE_DATABASE.ID, 
           new String[]{
              "Syntaxe : rhpctl upgrade database [-sourcewc <source_workingcopy_name> [-root | -sudouser <sudo_user_name> -sudopath " +
                  "<sudo_binary_location] | -sourcehome <oracle_home_path> [-oraclebase <oraclebase_path>] [{-client <cluster_name> " +
                  "| -targetnode <node_name>} [-root | -sudouser <sudo_user_name> " + 
                          "-sudopath <sudo_binary_location]]] -destwc <destination_workingcopy_name> " + 
                          "[-image <image_name> [-path <where_path>]] -dbname <unique_db_name> " + 
                          "[-useractiondata <user_action_data>]", 
              "*Cause: Status message",
              "*Action: Not an error"
             }
  }, {PrCgMsgID.REGISTER_USER_PURPOSE.ID, 
                      new String[]{
          "\nInscrivez une adresse \u00e9lectronique pour l'utilisateur indiqu\u00e9.\n", 
         "*Cause:    Status message",
         "*Action:   Not an error"
       }
         },
   {PrCgMsgID.USAGE_USER_REGISTER.ID, 
                  new String[]{
      "Syntaxe : rhpctl register user -email <email_address> -user <user_name> [-client <client_name>]", 
      "*Cause: Status message",
      "*Action: Not an error"
    }
   }  , {PrCgMsgID.MODIFY_USER_PURPOSE.ID, 
                 new String[]{
     "\nModifiez l'adresse \u00e9lectronique de l'utilisateur indiqu\u00e9.\n", 
    "*Cause:    Status message",
    "*Action:   Not an error"
  }
    },
    
   {PrCgMsgID.USAGE_USER_MODIFY.ID, 
                 new String[]{
     "Syntaxe : rhpctl modify user -email <email_address> -user <user_name> [-client <client_name>]", 
     "*Cause: Status message",
     "*Action: Not an error"
   }
  },
     
   {PrCgMsgID.UNREGISTER_USER_PURPOSE.ID, 
                 new String[]{
       "\nD\u00e9sinscrivez l'adresse \u00e9lectronique pour l'utilisateur indiqu\u00e9.\n", 
       "*Cause:    Status message",
      "*Action:   Not an error"
     }
    }, 
      {PrCgMsgID.USAGE_USER_UNREGISTER.ID, 
          new String[]{
          "Syntaxe : rhpctl unregister user -user <user_name> [-client <client_name>]", 
          "*Cause: Status message",
          "*Action: Not an error"
        }
       }, 
   {PrCgMsgID.USAGE_USERACTION_ADD.ID, 
          new String[]{
         "Syntaxe : rhpctl add useraction -useraction <user_action_name> -actionscript <script_name> [-actionfile <file_name>] " + 
             "{-pre | -post} -optype {IMPORT_IMAGE | ADD_WORKINGCOPY | DELETE_WORKINGCOPY | ADD_DATABASE | DELETE_DATABASE | " + 
             "MOVE_DATABASE | MOVE_GIHOME | UPGRADE_DATABASE | UPGRADE_GIHOME} [-onerror {ABORT | CONTINUE}] " + 
             "[-runscope {ONENODE | ALLNODES | AUTO}]", 
         "*Cause: Status message",
         "*Action: Not an error"
       }
   },
   {PrCgMsgID.ADD_USERACTION_PURPOSE.ID, 
               new String[]{
    "\nConfigure une nouvelle action utilisateur pour le nom indiqu\u00e9 avec son fichier d'action et de script associ\u00e9.\n", 
    "*Cause:    Status message",
    "*Action:   Not an error"
   }
        },
   {PrCgMsgID.USAGE_USERACTION_QUERY.ID, 
          new String[]{
    "Syntaxe : rhpctl query useraction [-useraction <user_action_name> | -imagetype <image_type> " + 
        "[-optype {IMPORT_IMAGE | ADD_WORKINGCOPY | DELETE_WORKINGCOPY | " + 
        "ADD_DATABASE | DELETE_DATABASE | MOVE_DATABASE | MOVE_GIHOME | UPGRADE_DATABASE | UPGRADE_GIHOME}]]", 
    "*Cause: Status message",
    "*Action: Not an error"
  }
      },
      {PrCgMsgID.QUERY_USERACTION_PURPOSE.ID, 
                 new String[]{
     "\nAffiche la configuration d'une action utilisateur.\n", 
     "*Cause:    Status message",
     "*Action:   Not an error"
    }
   },
   {PrCgMsgID.USAGE_USERACTION_DELETE.ID, 
            new String[]{
      "Syntaxe : rhpctl delete useraction -useraction <user_action_name>", 
      "*Cause: Status message",
      "*Action: Not an error"
    }
   },
   {PrCgMsgID.DELETE_USERACTION_PURPOSE.ID, 
              new String[]{
        "\nSupprime une configuration d'action utilisateur existante.\n", 
        "*Cause:    Status message",
        "*Action:   Not an error"
       }   
  },
    {PrCgMsgID.USAGE_IMAGETYPE_ADD.ID, 
           new String[]{
         "Syntaxe : rhpctl add imagetype -imagetype <image_type> -basetype {SOFTWARE | ORACLEGISOFTWARE | ORACLEDBSOFTWARE} " + 
             "[-useractions <user_action_list>]", 
         "*Cause: Status message",
         "*Action: Not an error"
       }
    },
      {PrCgMsgID.ADD_IMAGETYPE_PURPOSE.ID, 
                 new String[]{
     "\nConfigure un nouveau type d'image du nom indiqu\u00e9 et ses actions utilisateur associ\u00e9es.\n", 
     "*Cause:    Status message",
     "*Action:   Not an error"
    }
   }, {PrCgMsgID.USAGE_IMAGETYPE_MODIFY.ID, 
            new String[]{
     "Syntaxe : rhpctl modify imagetype -imagetype <image_type> -useractions <user_action_list>", 
     "*Cause: Status message",
     "*Action: Not an error"
   }
  }, {PrCgMsgID.MODIFY_IMAGETYPE_PURPOSE.ID, 
              new String[]{
    "\nModifie la configuration d'un type d'image.\n", 
    "*Cause:    Status message",
    "*Action:   Not an error"
   }
    },   {PrCgMsgID.USAGE_IMAGETYPE_QUERY.ID, 
            new String[]{
        "Syntaxe : rhpctl query imagetype [-imagetype <image_type>]", 
        "*Cause: Status message",
        "*Action: Not an error"
      }
    },   {PrCgMsgID.QUERY_IMAGETYPE_PURPOSE.ID, 
            new String[]{
    "\nAffiche la configuration d'un type d'image.\n", 
    "*Cause:    Status message",
    "*Action:   Not an error"
   }
    },  {PrCgMsgID.USAGE_IMAGETYPE_DELETE.ID, 
            new String[]{
      "Syntaxe : rhpctl delete imagetype -imagetype <image_type>", 
      "*Cause: Status message",
      "*Action: Not an error"
    }
   },  {PrCgMsgID.DELETE_IMAGETYPE_PURPOSE.ID, 
               new String[]{
         "\nSupprime un type d'image existant.\n", 
         "*Cause:    Status message",
         "*Action:   Not an error"
        }
    }, {PrCgMsgID.USAGE_IMAGETYPE_ALLOW.ID, 
           new String[]{
       "Syntaxe : rhpctl allow imagetype -imagetype <image_type> " + 
           "{-user <user_name> [-client <cluster_name>] | -role <role_name>}", 
       "*Cause: Status message",
       "*Action: Not an error"
         }
    },
   {PrCgMsgID.ALLOW_IMAGETYPE_PURPOSE.ID, 
                    new String[]{
       "\nOctroie l'acc\u00e8s \u00e0 un type d'image \u00e0 un utilisateur ou un r\u00f4le.\n", 
       "*Cause:    Status message",
       "*Action:   Not an error"
      }
  }, {PrCgMsgID.USAGE_IMAGETYPE_DISALLOW.ID, 
              new String[]{
          "Syntaxe : rhpctl disallow imagetype -imagetype <image_type> " + 
              "{-user <user_name> [-client <cluster_name>] | -role <role_name>}", 
          "*Cause: Status message",
          "*Action: Not an error"
            }
       },
       {PrCgMsgID.DISALLOW_IMAGETYPE_PURPOSE.ID, 
                      new String[]{
          "\nR\u00e9voque l'acc\u00e8s \u00e0 un type d'image pour un utilisateur ou un r\u00f4le.\n", 
          "*Cause:    Status message",
          "*Action:   Not an error"
         }
     },
   {PrCgMsgID.MOVE_GIHOME_PURPOSE.ID, 
                  new String[]{
                          "\nD\u00e9place Oracle Grid Infrastructure de la copie de travail source ou du chemin de r\u00e9pertoire de base " + 
                               "source vers la copie de travail de destination.\n", 
                          "*Cause:    Status message",
                          "*Action:   Not an error"
                         }
                     },
   {PrCgMsgID.USAGE_MOVE_GIHOME.ID, 
          new String[]{
                 "Syntaxe : rhpctl move gihome {-sourcewc <source_workingcopy_name> | " + 
                     "-sourcehome <oracle_home_path> | -client <cluster_name>}\n" +
                 "                          {[-auto [-only <workingcopy_name_list> | -except <workingcopy_name_list>]] " +  
                     "-destwc <destination_workingcopy_name> " + 
                     "[-keepplacement] [-targetnode <target_node_name> {-root | -sudouser <sudo_username> -sudopath <path_to_sudo_binary>}" +
                     " [-nonrolling]]\n", 
                 "*Cause: Status message",
                 "*Action: Not an error"
               }
       },
       {PrCgMsgID.ADDWC_SWONLY_GRIDHOMEPROV_PURPOSE.ID, 
          new String[]{
        "\n Effectue une installation du logiciel uniquement d'Oracle Clusterware.\n", 
        "*Cause:    Status message",
        "*Action:   Not an error"
         }
        }, 
        {PrCgMsgID.USAGE_ADDWC_SWONLY_GRIDHOMEPROV.ID, 
           new String[]{
      "Syntaxe : rhpctl add workingcopy -workingcopy <workingcopy_name> -image <image_name> -softwareonly " + 
          "-path <software_home_path> -oraclebase <oraclebase_path> " + 
          "[-local | -client <cluster_name> [-node <client_node>] | {-root | -sudouser <sudo_user_name> -sudopath <sudo_binary_path>} -targetnode <node_name>]", 
          "*Cause: Status message",
      "*Action: Not an error"
        }
       }, 
       
       {PrCgMsgID.ADDNODES_DBHOME_PURPOSE.ID, 
         new String[]{
  "\n\u00c9tendre un r\u00e9pertoire de base Oracle RAC aux noeuds indiqu\u00e9s.\n", 
  "*Cause: Status message",
  "*Action: Not an error"
}
},
{PrCgMsgID.USAGE_ADDNODES_DBHOME.ID, 
new String[]{
       "Syntaxe : rhpctl addnode workingcopy -workingcopy <workingcopy_name> " + 
       "-node <node_list> [-targetnode <node_name> " + 
       "{-root | -sudouser <sudo_username> -sudopath <sudo_binary_path>}] [-ignoreprereq]", 
       "*Cause: Status message",
       "*Action: Not an error"
     }
},
{PrCgMsgID.DELETENODES_DBHOME_PURPOSE.ID, 
new String[]{
"\nEnlever le logiciel Oracle RAC des noeuds indiqu\u00e9s.\n", 
"*Cause: Status message",
"*Action: Not an error"
}
},
{PrCgMsgID.USAGE_DELETENODES_DBHOME.ID, 
new String[]{
            "Syntaxe : rhpctl deletenode workingcopy -workingcopy <workingcopy_name> " + 
            "-node <node_list> [-root | -sudouser <sudo_username> -sudopath <sudo_binary_path>]", 
            "*Cause: Status message",
            "*Action: Not an error"
          }
},
{PrCgMsgID.UPGRADE_GIHOME_PURPOSE.ID, 
 new String[]{
"\nMet \u00e0 niveau Oracle Grid Infrastructure \u00e0 partir de la copie de travail source ou du chemin du r\u00e9pertoire de base " + 
 "source vers la copie de travail de destination.\n", 
 "*Cause:    Status message",
 "*Action:   Not an error"
}
},

{PrCgMsgID.USAGE_UPGRADE_GIHOME.ID, 
  new String[]{
         "Syntaxe : rhpctl upgrade gihome {-sourcewc <workingcopy_name> | -sourcehome <oracle_home_path> " + 
             "-targetnode <target_node_name>} -destwc <destination_workingcopy_name>  " + 
             "[-image <image_name> -path <where_path>]  " + 
             "[-root | -sudouser <sudo_user_name> -sudopath <sudo_executable_path>] [-ignoreprereq]", 
         "*Cause: Status message",
         "*Action: Not an error"
       }
},
{PrCgMsgID.USAGE_AUDIT_QUERY.ID, 
               new String[]{
   "Syntaxe : rhpctl query audit \n    [[  [-operation { add | delete | modify | grant | revoke | move | verify | discover | upgrade " + 
        "| allow | disallow | deleteimage | insertimage | promote | reset | export | import | query | subscribe | unsubscribe }] \n" +
        "        [ -entity { client | role | image | series | workingcopy | database | server | user}] \n" +
       "      | [-user <user_name>] [-client <client_name>] \n" + 
       "      | [-from <timestamp> -to <timestamp>] \n" + 
       "      | -before <timestamp>\n" +
       "      | -since <timestamp> \n" + 
       "      | -first <number>\n" + 
       "      | -last <number>\n" + 
     "     ] \n" + 
     "     | -record <record_id> \n" +
     "     | -config \n" + 
     "    ]", 
     "*Cause: Status message",
     "*Action: Not an error"
   }
},
{PrCgMsgID.QUERY_AUDIT_PURPOSE.ID, 
               new String[]{
 "\nAfficher les enregistrements d'audit de Rapid Home Provisioning.\n", 
 "*Cause:    Status message",
 "*Action:   Not an error"
}
},
{PrCgMsgID.USAGE_AUDIT_MODIFY.ID, 
new String[]{
"Syntaxe : rhpctl modify audit -maxrecord <number>", 
"*Cause: Status message",
"*Action: Not an error"
}
},
{PrCgMsgID.MODIFY_AUDIT_PURPOSE.ID, 
                         new String[]{
 "\nModifier le nombre maximal d'enregistrements d'audit \u00e0 stocker.\n", 
 "*Cause:    Status message",
 "*Action:   Not an error"
}
},
{PrCgMsgID.USAGE_AUDIT_DELETE.ID, 
  new String[]{
   "Syntaxe : rhpctl delete audit [-to <timestamp>]", 
   "*Cause: Status message",
   "*Action: Not an error"
 }
},
{PrCgMsgID.DELETE_AUDIT_PURPOSE.ID, 
                    new String[]{
  "\nSupprimer les enregistrements d'audit de Rapid Home Provisioning.\n", 
  "*Cause:    Status message",
  "*Action:   Not an error"
 }
},
{PrCgMsgID.USAGE_USERACTION_MODIFY.ID, 
                                     new String[]{
                         "Syntaxe : rhpctl modify useraction -useraction <user_action_name> " + 
                             "[-actionscript <script_name>] [-actionfile <file_name>] [-pre | -post] " + 
                             "[-optype {IMPORT_IMAGE | ADD_WORKINGCOPY | DELETE_WORKINGCOPY | ADD_DATABASE | " + 
                             "DELETE_DATABASE | MOVE_DATABASE | MOVE_GIHOME | UPGRADE_DATABASE | " + 
                             "UPGRADE_GIHOME}] [-onerror {ABORT | CONTINUE}] " + 
                             "[-runscope {ONENODE | ALLNODES | AUTO}]", 
                         "*Cause: Status message",
                         "*Action: Not an error"
                       }
},
{PrCgMsgID.MODIFY_USERACTION_PURPOSE.ID, 
 new String[]{
"\nModifie la configuration de l'action utilisateur avec le nom indiqu\u00e9.\n", 
"*Cause:    Status message",
"*Action:   Not an error"
}
},



    {PrCgMsgID.ADDNODES_GIHOME_PURPOSE.ID, 
    new String[]{
"\nAjouter des noeuds \u00e0 un cluster.\n", 
"*Cause: Status message",
"*Action: Not an error"
}
},
{PrCgMsgID.USAGE_ADDNODES_GIHOME.ID, 
new String[]{
       "Syntaxe : rhpctl addnode gihome {-workingcopy <workingcopy_name> | -client <cluster_name>} " + 
       "-newnodes <node_name>:<node_vip>[:<node_role>][,<node_name>:<node_vip>[:<node_role>]...] " + 
       "{-root | -sudouser <sudo_username> -sudopath <sudo_binary_path>} [-targetnode <node_name>] [-force]", 
       "*Cause: Status message",
       "*Action: Not an error"
     }
},                                                                                   
{PrCgMsgID.DELETENODES_GIHOME_PURPOSE.ID, 
new String[]{
"\nSupprimer des noeuds d'un cluster.\n", 
"*Cause: Status message",
"*Action: Not an error"
}
},
{PrCgMsgID.USAGE_DELETENODES_GIHOME.ID, 
new String[]{
            "Syntaxe : rhpctl deletenode gihome {-workingcopy <workingcopy_name> | -client <cluster_name>} " + 
            "-node <node_list> {-root | -sudouser <sudo_username> -sudopath <sudo_binary_path>} " + 
            "[-targetnode <target_node_name>]", 
            "*Cause: Status message",
            "*Action: Not an error"
          }
}, 
{PrCgMsgID.ADDNODES_DB_PURPOSE.ID, 
          new String[]{
        "\nAjouter des instances \u00e0 une base de donn\u00e9es Oracle RAC g\u00e9r\u00e9e par un administrateur.\n", 
        "*Cause: Status message",
        "*Action: Not an error"
       }
     },
     {PrCgMsgID.USAGE_ADDNODES_DB.ID, 
             new String[]{
                     "Syntaxe : rhpctl addnode database -workingcopy <workingcopy_name> -dbname " + 
                     "<unique_db_name> -node <node_list> [-root | -sudouser <sudo_username> " + 
                     "-sudopath <sudo_binary_path>]", 
                 "*Cause: Status message",
                 "*Action: Not an error"
               }
        },
     {PrCgMsgID.DELETENODES_DB_PURPOSE.ID, 
             new String[]{
           "\nSupprimer des instances d'une base de donn\u00e9es Oracle RAC g\u00e9r\u00e9e par un administrateur.\n", 
           "*Cause: Status message",
           "*Action: Not an error"
          }
        },
     {PrCgMsgID.USAGE_DELETENODES_DB.ID, 
                new String[]{
                        "Syntaxe : rhpctl deletenode database -workingcopy <workingcopy_name> " + 
                        "-dbname <unique_db_name> -node <node_list> " + 
                        "[-root | -sudouser <sudo_username> -sudopath <sudo_binary_path>] " + 
                        "[-force] [-failover] [-drain_timeout <time>] [-stopoption <stop option>]", 
                    "*Cause: Status message",
                    "*Action: Not an error"
                  }
},
{PrCgMsgID.ADDWC_STANDALONE_PROV_PURPOSE.ID, 
   new String[]{
 "\n Fournit des infos de param\u00e9trage d'une copie de travail sur un noeud " + 
 "ou un cluster sur lequel Rapid Home Provisioning n'est pas pr\u00e9sent. \n" , 
 "*Cause:    Status message",
 "*Action:   Not an error"
}
},
{PrCgMsgID.USAGE_ADDWC_STANDALONE_PROV1.ID, 
      new String[]{
        "Syntaxe : rhpctl add workingcopy -workingcopy <workingcopy_name> -image <image_name> " + 
            "-oraclebase <oraclebase_path> -user <user_name> -node <node> " + 
            "[-path <where_path>] [-storagetype LOCAL]\n" + 
            "[-dbname <unique_db_name> [-dbtype {RACONENODE | RAC | SINGLE}] " + 
            "[-datafileDestination <datafileDestination_path>] [-dbtemplate <file_path> " + 
            "| <image_name>:<relative_file_path>]", 
           "*Cause: Status message",
           "*Action: Not an error"
         }
},
{PrCgMsgID.USAGE_ADDWC_STANDALONE_PROV2.ID, 
    new String[]{
      " [-serverpool <pool_name> | -newpool <pool_name> -cardinality <cardinality>} " + 
         "[-cdb] [-pdbName <pdb_prefix> [-numberOfPDBs <pdb_count>]]] " + 
         "{-root | -sudouser <sudo_user_name> -sudopath <sudo_binary_path>}", 
         "*Cause: Status message",
         "*Action: Not an error"
       }
   },
{PrCgMsgID.USAGE_MOVE_DATABASE_PART2.ID, 
      new String[]{
              "[-targetnode <node_name>] [-sudouser <sudo_user_name> -sudopath <sudo_binary_location> | -root]\n" + 
              "                            [-nonrolling | -batches <list of batches> | -smartmove [-saf <availability>] [-separate] [-eval]]\n" + 
              "                            [-disconnect [-noreplay]] [-drain_timeout <time>] [-stopoption <stop option>] [-notify [-cc <user_list>]] " + 
              "[-ignorewcpatches] [-useractiondata <user_action_data>]", 
              "*Cause: Status message",
              "*Action: Not an error"
            }
     },
    {PrCgMsgID.USAGE_MOVE_GIHOME_PART2.ID, 
        new String[]{
                "                          [-aupath <gold_image_path>] [-agpath <read_write_path>] " + 
                            "[-image <image_name> [-path <where_path>]] [-cleanpids] [-ignorewcpatches] " +
                            "[-firstnode <node_name> -batches <list of batches> | -smartmove [-saf <availability>] [-eval]]\n" + 
            "                           | -continue | -abort} [-useractiondata <user_action_data>]", 
            "*Cause: Status message",
            "*Action: Not an error"
          }
   },
          {PrCgMsgID.EXPORT_PURPOSE.ID, 
         new String[]{
                "\nExporter le r\u00e9f\u00e9rentiel Rapid Home Provisioning (RHP) vers un fichier.\n" , 
                "*Cause: Status message",
                "*Action: Not an error"
      }
      },
      {PrCgMsgID.EXPORT_USAGE.ID, 
          new String[]{
              "Syntaxe : rhprepos export -expfile < file>" , 
               "*Cause: Status message",
              "*Action: Not an error"
          }
          },
          {PrCgMsgID.IMPORT_PURPOSE.ID, 
               new String[]{
                "\nImporter un r\u00e9f\u00e9rentiel Rapid Home Provisioning (RHP) \u00e0 partir d'un fichier.\n" , 
                "*Cause: Status message",
               "*Action: Not an error"
                    }
         },
         {PrCgMsgID.IMPORT_USAGE.ID, 
               new String[]{
              "Syntaxe : rhprepos import -impfile < file>" , 
              "*Cause: Status message",
              "*Action: Not an error"
                 }
         },
         {PrCgMsgID.UPG_PURPOSE.ID, 
               new String[]{
              "\nMettre \u00e0 niveau le r\u00e9f\u00e9rentiel Rapid Home Provisioning (RHP).\n" , 
               "*Cause: Status message",
                "*Action: Not an error"
                 }
         },
         {PrCgMsgID.UPG_USAGE.ID, 
              new String[]{
              "Syntaxe : rhprepos upgrade -fromversion <version>" , 
               "*Cause: Status message",
               "*Action: Not an error"
               }
         },
        // All definitions  
    {PrCgMsgID.DEFINE_DISKGROUP_NAME.ID, 
            new String[]{
       "    -diskgroup <diskgroup_name>           Nom du groupe de disques" , 
        "*Cause: Status message",
        "*Action: Not an error"
      }
   },
    {PrCgMsgID.DEFINE_CLIENT_NAME.ID, 
            new String[]{
       "    -client <cluster_name>            Nom de cluster client" , 
       "*Cause: Status message",
       "*Action: Not an error"
       }
   }, {PrCgMsgID.DEFINE_CLIENT_TOBLOB.ID, 
         new String[]{
    "    -toclientdata <path>           Chemin o\u00f9 le fichier de donn\u00e9es client doit \u00eatre cr\u00e9\u00e9" , 
    "*Cause: Status message",
    "*Action: Not an error"
   }
},  
         {PrCgMsgID.DEFINE_CLIENT_MAPROLES.ID, 
               new String[]{
                "    -maproles <role>=<username>[+<username>...][,<role>=" + 
                "<username>[+<username>...]...]" + 
                          "           Il peut s'agir de r\u00f4les int\u00e9gr\u00e9s ou de r\u00f4les d\u00e9finis" , 
                          "*Cause: Status message",
                          "*Action: Not an error"
              }
         },
         {PrCgMsgID.DEFINE_CLIENT_ROLE.ID, 
                      new String[]{
                       "    <role>=" + 
                           "{role defs}" + 
                                     "           Il peut s'agir de r\u00f4les int\u00e9gr\u00e9s ou de r\u00f4les d\u00e9finis" , 
                                     "*Cause: Status message",
                                     "*Action: Not an error"
                         }
                    },
                     {PrCgMsgID.DEFINE_CLIENT_CLONECLIENT.ID, 
                     new String[]{
                      "    -cloneclient <cluster_name>     Nom de cluster client sp\u00e9cifi\u00e9" , 
                      "*Cause: Status message",
                      "*Action: Not an error"
                        }
                    },
    {PrCgMsgID.DEFINE_ROLE_NAME.ID, 
            new String[]{
"    -role <role_name>         Nom du r\u00f4le" , 
"*Cause: Status message",
"*Action: Not an error"
}
},    
         {PrCgMsgID.DEFINE_ROLE_HASROLES.ID, 
              new String[]{
        "    -hasRoles <roles>         Liste (s\u00e9par\u00e9e par des virgules) des r\u00f4les associ\u00e9s" , 
        "*Cause: Status message",
        "*Action: Not an error"
      }
},
{PrCgMsgID.DEFINE_IMAGE_NAME.ID, 
        new String[]{
   "    -image <image_name>            Nom de l'image" , 
   "*Cause: Status message",
   "*Action: Not an error"
 }
},
{PrCgMsgID.DEFINE_SERIES_NAME.ID, 
       new String[]{
"    -series <series_name>          Nom de la s\u00e9rie" , 
"*Cause: Status message",
"*Action: Not an error"
}  
  },
   {PrCgMsgID.DEFINE_USER_NAME.ID, 
     new String[]{
 "    -user <user_name>          Nom de l'utilisateur pour lequel les infos de " +  
 "param\u00e9trage doivent \u00eatre fournies pour le r\u00e9pertoire de base logiciel" , 
 "*Cause: Status message",
 "*Action: Not an error"
}  
  },
{PrCgMsgID.DEFINE_WORKINGCOPY_NAME.ID, 
   new String[]{
"    -workingcopy <workingcopy_name>         Nom de la copie de travail" , 
"*Cause: Status message",
"*Action: Not an error"
}  
},
{PrCgMsgID.DEFINE_PATH_LOCATION.ID, 
new String[]{
"    -path <path>         Emplacement du chemin" , 
"*Cause: Status message",
"*Action: Not an error"
}  
},
{PrCgMsgID.DEFINE_OLD_DISKGROUP_NAME.ID, 
   new String[]{
"    -olddiskgroup <old_diskgroup_name>          Nom de l'ancien groupe " + 
    "de disques" , 
    "*Cause: Status message",
    "*Action: Not an error"
}  
},
{PrCgMsgID.DEFINE_NEW_DISKGROUP_NAME.ID, 
   new String[]{
"    -newdiskgroup <new_diskgroup_name>          Nom du nouveau groupe " + 
  "de disques" , 
  "*Cause: Status message",
  "*Action: Not an error"
}  
},
{PrCgMsgID.DEFINE_IMPORT_CLIENTDATA.ID, 
    new String[]{
 "    -clientdata <file_path>            Fichier repr\u00e9sentant les donn\u00e9es client" , 
 "*Cause: Status message",
 "*Action: Not an error"
}  
 },
{PrCgMsgID.DEFINE_IMAGE_IMPORT_PATH_LOCATION.ID, 
    new String[]{
"    -path <path>         Chemin absolu du r\u00e9pertoire de base Oracle logiciel \u00e0 importer (pour les " + 
"images de base de donn\u00e9es, il s'agit d'ORACLE_HOME)" , 
"*Cause: Status message",
"*Action: Not an error"
}  
},
            {PrCgMsgID.DEFINE_WORKINGCOPY_PATH_LOCATION.ID, 
                           new String[]{
               "    -path <path>         Emplacement du chemin de destination" , 
               "*Cause: Status message",
               "*Action: Not an error"
            }
        },
        {PrCgMsgID.DEFINE_FORCE_OPTION.ID, 
                                new String[]{
                     "    -force          Forcer la suppression " , 
                     "*Cause: Status message",
                     "*Action: Not an error"
                  }
              },
        {PrCgMsgID.DEFINE_NEW_WORKINGCOPY_NAME.ID, 
                                        new String[]{
                              "    -newworkingcopy <workingcopy_name>         Nom de la nouvelle copie de travail" , 
                              "*Cause: Status message",
                              "*Action: Not an error"
                           }
                       },       
        {PrCgMsgID.DEFINE_STATE_NAME.ID, 
                                         new String[]{
                               "    -state {TESTABLE|RESTRICTED|PUBLISHED}                  Nom d'\u00e9tat" , 
                               "*Cause: Status message",
                               "*Action: Not an error"
                            }
                        },   
         {PrCgMsgID.DEFINE_BEFORE_IMAGE_NAME.ID, 
                                   new String[]{
                           "    -before <image_name>            Nom de l'image avant insertion de la nouvelle image" , 
                           "*Cause: Status message",
                           "*Action: Not an error"
                      }
                 },  
          {PrCgMsgID.DEFINE_IDENTITY_OPTION.ID, 
                                new String[]{
                      "    -identity <cuser>              Identit\u00e9 de l'utilisateur" , 
                      "*Cause: Status message",
                      "*Action: Not an error"
                }
           },   
         {PrCgMsgID.DEFINE_CLIENT_USER.ID, 
                                     new String[]{
                           "    -clientuser <cuser>              Nom utilisateur client" , 
                           "*Cause: Status message",
                           "*Action: Not an error"
                     }
               },   
         {PrCgMsgID.DEFINE_GRANTEE_OPTION.ID, 
                       new String[]{
               "    -grantee <role_name>              Nom de r\u00f4le de b\u00e9n\u00e9ficiaire" , 
               "*Cause: Status message",
               "*Action: Not an error"
         }
   },  
   {PrCgMsgID.DEFINE_ENABLED_OPTION.ID, 
                         new String[]{
                 "    -enabled {TRUE|FALSE}              Option activ\u00e9e" , 
                 "*Cause: Status message",
                 "*Action: Not an error"
           }
                          },   
   {PrCgMsgID.DEFINE_PERMS_OPTION.ID, 
                        new String[]{
                "    -perms <permdescription>[,...]               Description de" + 
                           " droit d'acc\u00e8s" , 
                "*Cause: Status message",
                "*Action: Not an error"
           }
                       },  
                {PrCgMsgID.DEFINE_CLONEPERMS_OPTION.ID, 
                        new String[]{
                     "    -cloneperm <cname>               Droit d'acc\u00e8s de clonage" , 
                     "*Cause: Status message",
                     "*Action: Not an error"
                 }
                },
                {PrCgMsgID.DEFINE_ADDCREDENTIAL_OPTION.ID, 
                                new String[]{
                        "    -addcredential                 Ajouter les informations" + 
                        " d'identification" , 
                        "*Cause: Status message",
                        "*Action: Not an error"
                }
           },
         {PrCgMsgID.DEFINE_DELETECREDENTIAL_OPTION.ID, 
                      new String[]{
                           "    -deletecredential                 Supprimer les" + 
                           " informations d'identification" , 
                           "*Cause: Status message",
                           "*Action: Not an error"
                   }
         }, 
         {PrCgMsgID.DEFINE_ORACLEBASE_OPTION.ID, 
                        new String[]{
                         "    -oraclebase <oraclebase_path>         Chemin ORACLE_BASE " + 
                         "pour la fourniture d'infos de param\u00e9trage du r\u00e9pertoire de base " + 
                                         "Oracle de base de donn\u00e9es ou du r\u00e9pertoire de base Oracle Grid Infrastructure",
                         "*Cause: Status message",
                         "*Action: Not an error"
                 }
         }, 
         {PrCgMsgID.DEFINE_DBNAME_OPTION.ID, 
                     new String[]{
                         "    -dbname <unique_db_name>                Nom de la base de donn\u00e9es " + 
                         "(DB_UNIQUE_NAME) dont les infos de param\u00e9trage doivent \u00eatre fournies",
                         "*Cause: Status message",
                         "*Action: Not an error"
                 }
         },
         
         {PrCgMsgID.DEFINE_HOME_TYPE.ID, 
                         new String[]{
                                     "    -imagetype <image_type>                     " + 
                                     "Type de logiciel. ('ORACLEDBSOFTWARE' (par d\u00e9faut) pour le logiciel de base " + 
                                         "de donn\u00e9es Oracle, 'ORACLEGISOFTWARE' pour le logiciel Oracle Grid Infrastructure " + 
                                             "et 'SOFTWARE' pour tout autre logiciel. Pour un type d'image " + 
                                                 "personnalis\u00e9, utilisez le nom du type d'image.)",
                                     "*Cause: Status message",
                                     "*Action: Not an error"
                }
                 },
                {PrCgMsgID.DEFINE_ADD_WCOPY_NODE.ID, 
                         new String[]{
                  "    -node <node_list>                 Liste des noeuds, s\u00e9par\u00e9s par " + 
                  "des virgules, sur lesquels la base de donn\u00e9es sera cr\u00e9\u00e9e",
                  "*Cause: Status message",
                  "*Action: Not an error"
         }
         },
                {PrCgMsgID.DEFINE_ADD_WCOPY_SRVPOOL.ID, 
                 new String[]{
          "    -serverpool <pool_name>                 Nom de pool de serveurs existant",
          "*Cause: Status message",
          "*Action: Not an error"
            }
                    },
                        {PrCgMsgID.DEFINE_ADD_WCOPY_NEWPOOL.ID, 
                         new String[]{
             "    -newpool <pool_name>                 Nom du pool de serveurs pour le pool \u00e0 cr\u00e9er",
             "*Cause: Status message",
             "*Action: Not an error"
              }
            },
                                {PrCgMsgID.DEFINE_ADD_WCOPY_CARDINALITY.ID, 
                                 new String[]{
                    "    -cardinality <cardinality>                 Cardinalit\u00e9 du nouveau pool de serveurs" ,
                    "*Cause: Status message",
                    "*Action: Not an error"
                     }
                   },
                           {PrCgMsgID.DEFINE_ADD_WCOPY_STORAGE.ID, 
                                   new String[]{
                                       "    -datafileDestination <datafileDestination_path>                 " + 
                                           "Emplacement de destination du fichier de donn\u00e9es ou nom du groupe de disques ASM", 
                           "*Cause: Status message",
                           "*Action: Not an error"
                       }
                 },
            {PrCgMsgID.DEFINE_WC_IMAGE_NAME.ID, 
                  new String[]{
        "    -image <image_name>               Nom des images configur\u00e9es", 
        "*Cause: Status message",
        "*Action: Not an error"
  }
  },
  
  {PrCgMsgID.DEFINE_WC_PATH_LOCATION.ID, 
             new String[]{
      "    -path <path>              Chemin absolu pour la fourniture d'infos " + 
      "de param\u00e9trage du r\u00e9pertoire de base logiciel (pour les images de base de donn\u00e9es, il s'agit d'ORACLE_HOME)", 
      "*Cause: Status message",
      "*Action: Not an error"
}
},       
{PrCgMsgID.DEFINE_WC_WORKINGCOPY_NAME.ID, 
             new String[]{
  "    -workingcopy <workingcopy_name>         Nom de la copie de travail \u00e0 " + 
  "cr\u00e9er", 
  "*Cause: Status message",
  "*Action: Not an error"
}
},
{PrCgMsgID.DEFINE_IMAGE_MOUNTPATH_LOCATION.ID, 
   new String[]{
 "    -mountpath <path>              (Client Rapid Home Provisioning uniquement) " +  
 "Chemin absolu du point de montage temporaire pour l'import du r\u00e9pertoire de base d'image \u00e0 partir du c\u00f4t\u00e9 client", 
 "*Cause: Status message",
 "*Action: Not an error"
} 
}, {PrCgMsgID.DEFINE_ADD_WCOPY_PQPOOL.ID, 
      new String[]{
"    -pqpool <pool_name>           Nom de pool PQ existant", 
"*Cause: Status message",
"*Action: Not an error"
} 
},                
         {PrCgMsgID.DEFINE_ADD_WCOPY_NEWPQPOOL.ID, 
                      new String[]{
         "    -newpqpool <pool_name>                 Nom du pool PQ \u00e0 cr\u00e9er",
         "*Cause: Status message",
         "*Action: Not an error"
        }
                    },
        {PrCgMsgID.DEFINE_ADD_WCOPY_PQCARDINALITY.ID, 
                     new String[]{
       "    -pqcardinality <cardinality>            Cardinalit\u00e9 du nouveau pool PQ",
       "*Cause: Status message",
       "*Action: Not an error"
  }
               },
               {PrCgMsgID.DEFINE_ADD_WCOPY_TEMPLATE.ID, 
                             new String[]{
              "    -dbtemplate <filepath> | <image_name>:<relative_file_path>        " + 
              "Chemin absolu du fichier de mod\u00e8le ou chemin relatif du r\u00e9pertoire de base d'image sur le serveur Rapid Home Provisioning",
              "*Cause: Status message",
              "*Action: Not an error"
      }
      },
      {PrCgMsgID.DEFINE_USERNAME.ID, 
                   new String[]{
    "    -user <username>          nom utilisateur OS", 
    "*Cause: Status message",
    "*Action: Not an error"
        }
                },                          
        {PrCgMsgID.DEFINE_WC_OLDWORKINGCOPY_NAME.ID, 
                new String[]{
        "    -sourcewc <workingcopy_name>      Nom de l'ancienne copie de travail" + 
        " \u00e0 partir de laquelle la base de donn\u00e9es doit \u00eatre d\u00e9plac\u00e9e", 
        "*Cause: Status message",
        "*Action: Not an error"
  }
  },
          {PrCgMsgID.DEFINE_WC_NEWWORKINGCOPY_NAME.ID, 
                   new String[]{
           "    -patchedwc <workingcopy_name>      Nom de la nouvelle copie de travail vers laquelle " +  
           "la base de donn\u00e9es doit \u00eatre d\u00e9plac\u00e9e", 
           "*Cause: Status message",
           "*Action: Not an error"
     }
     
     },   
     {PrCgMsgID.DEFINE_MOUNTPOINT_PATH.ID, 
          new String[]{
   "    -mountpointpath <mount_path>          Chemin de montage de NFS", 
   "*Cause: Status message",
   "*Action: Not an error"
       }
},   

{PrCgMsgID.DEFINE_EXPORT_SERVER.ID, 
          new String[]{
   "    -exportserver <server_name>          Nom de serveur d'export", 
   "*Cause: Status message",
   "*Action: Not an error"
       }
},   
{PrCgMsgID.DEFINE_EXPORT_PATH.ID, 
new String[]{
"    -exportpath <path_name>          Chemin de fichier d'export", 
"*Cause: Status message",
"*Action: Not an error"
}
},   

            {PrCgMsgID.DEFINE_MOUNTOPTIONS.ID, 
            new String[]{
 "    -mountoptions <mount_options>          Options de montage de NFS", 
 "*Cause: Status message",
 "*Action: Not an error"
}
},

{PrCgMsgID.DEFINE_FS_STOP_NODE.ID, 
 new String[]{
"    -node <node_list>                 Noeuds sur lesquels NFS sera d\u00e9mont\u00e9", 
"*Cause: Status message",
"*Action: Not an error"
}
}, 

        {PrCgMsgID.DEFINE_STOP_FORCE_OPTION.ID, 
           new String[]{
          "    -force          Permet d'arr\u00eater de force le r\u00e9pertoire " +  
          "de base NFS et toute ressource associ\u00e9e", 
          "*Cause: Status message",
          "*Action: Not an error"
      }
},   


{PrCgMsgID.DEFINE_FS_START_NODE.ID, 
    new String[]{
   "    -node <node_name>                 Liste des noeuds, s\u00e9par\u00e9s " + 
   "par des virgules, sur lesquels NFS sera mont\u00e9", 
   "*Cause: Status message",
   "*Action: Not an error"
}
},     
           {PrCgMsgID.DEFINE_PRIVS_OPTION.ID, 
            new String[]{
           "    -privs          " +  
                 "Afficher les privil\u00e8ges", 
                 "*Cause: Status message",
                 "*Action: Not an error"
            }
},         
{PrCgMsgID.DEFINE_NONROLLING_OPTION.ID, 
    new String[]{
   "    -nonrolling          D\u00e9placer le r\u00e9pertoire de base " +  
   "Oracle en mode simultan\u00e9", 
   "*Cause: Status message",
   "*Action: Not an error"
}
},
        {PrCgMsgID.DEFINE_DBTYPE_OPTION.ID, 
        new String[]{
         "    -dbtype {RACONENODE | RAC | SINGLE}    Type de base de donn\u00e9es : RAC One " + "" + 
                            "Node, RAC ou mono-instance", 
                         "*Cause: Status message",
                         "*Action: Not an error"
        }
        },
            
            {PrCgMsgID.DEFINE_DBNAME_DEL_OPT.ID, 
         new String[]{
        "    -dbname <database_name>                 Nom de la base de " + 
        "donn\u00e9es (DB_UNIQUE_NAME) \u00e0 supprimer", 
        "*Cause: Status message",
        "*Action: Not an error"
   } 
   },

            {PrCgMsgID.DEFINE_OWNER_OPTION.ID, 
                  new String[]{
                     "    -pathowner <username>         Utilisateur avec acc\u00e8s en lecture aux fichiers " +     
                     "situ\u00e9s dans le chemin indiqu\u00e9.", 
                     "*Cause: Status message",
                     "*Action: Not an error"
               } 
               },
        
               {PrCgMsgID.DEFINE_PASSWORD_OPTION.ID, 
                     new String[]{
                        "    -password          Permet de recr\u00e9er des informations d'identification de client Rapid Home Provisioning", 
                        "*Cause: Status message",
                        "*Action: Not an error"
                  } 
                  },

     {PrCgMsgID.DEFINE_IMAGE_DBTEMPLATE_OPTION.ID, 
                        new String[]{
                          "    -dbtemplate          Affiche les noms de fichier de mod\u00e8le dans " +     
                          "le r\u00e9pertoire de mod\u00e8le par d\u00e9faut", 
                          "*Cause: Status message",
                          "*Action: Not an error"
        } 
     },              
              
         {PrCgMsgID.DEFINE_PATCHED_WC_PATH_LOCATION.ID, 
                                       new String[]{
                           "    -path <where_path>        Chemin absolu de la copie de travail " +   
                            "\u00e0 laquelle un patch a \u00e9t\u00e9 appliqu\u00e9", 
                            "*Cause: Status message",
                            "*Action: Not an error"
              } 
         }, 
         
         {PrCgMsgID.DEFINE_REMOVE_DB_FORCE_OPTION.ID, 
          new String[]{
     "    -force          Permet de forcer la suppression " +  
     "de la copie de travail de base de donn\u00e9es", 
     "*Cause: Status message",
     "*Action: Not an error"
   }
},




      {PrCgMsgID.DEFINE_STORAGE_TYPE.ID, 
       new String[]{
       "    -storagetype {NFS | LOCAL | RHP_MANAGED}      Type de stockage du " +  
                             "r\u00e9pertoire de base", 
                             "*Cause: Status message",
                             "*Action: Not an error"
       }
       },

          {PrCgMsgID.DEFINE_IGNORE_OPTION.ID, 
               new String[]{
                 "    -ignoreprereq          Permet d'ignorer les v\u00e9rifications des " +  
                       "pr\u00e9requis de l'utilitaire de v\u00e9rification de cluster (CVU)", 
                       "*Cause: Status message",
                       "*Action: Not an error"
             }
       }, 

       {PrCgMsgID.DEFINE_REMOVE_CLIENT_FORCE_OPTION.ID, 
          new String[]{
          "    -force          Supprime le client sans prendre en compte l'\u00e9tat du client " +  
          "Rapid Home Provisioning", 
          "*Cause: Status message",
          "*Action: Not an error"
    }
},
     {PrCgMsgID.DEFINE_CONTAINER_DB_OPTION.ID, 
       new String[]{
       "    -cdb          Permet de cr\u00e9er une base de donn\u00e9es en tant que base de donn\u00e9es Conteneur", 
       "*Cause: Status message",
       "*Action: Not an error"
           }
           },
           
           {PrCgMsgID.DEFINE_PDB_PREFIX_OPTION.ID, 
                 new String[]{
                 "    -pdbName <pdb_prefix>         Pr\u00e9fixe pdbName si au " +  
                     "moins une base de donn\u00e9es pluggable doit \u00eatre cr\u00e9\u00e9e", 
                     "*Cause: Status message",
                     "*Action: Not an error"
           }
           },
           {PrCgMsgID.DEFINE_PDB_COUNT_OPTION.ID, 
                 new String[]{
                "    -numberOfPDBs <pdb_count>         Nombre de bases de donn\u00e9es " +  
                         "pluggables \u00e0 cr\u00e9er", 
                         "*Cause: Status message",
                         "*Action: Not an error"
           }
            },
            {PrCgMsgID.DEFINE_USERNAME_QUERY.ID, 
            new String[]{
        "    -user <user_name>          Nom de l'utilisateur \u00e0 interroger" , 
        "*Cause: Status message",
        "*Action: Not an error"
            }
        },
        {PrCgMsgID.DEFINE_MOVDB_SOURCEHOME_PATH.ID, 
              new String[]{
          "    -sourcehome <oracle_home_path>     Chemin de r\u00e9pertoire de base Oracle source" , 
          "*Cause: Status message",
          "*Action: Not an error"
          }
      },
      {PrCgMsgID.DEFINE_ADDWC_HELP_OPTS.ID, 
                       new String[]{
            "    -help [REMOTEPROVISIONING|STORAGETYPE|ADMINDB|POLICYDB|DBWITHPQPOOLS|DBTEMPLATE|PDB|GRIDHOMEPROV|SWONLYGRIDHOMEPROV|STANDALONEPROVISIONING]" + 
            "    Options standard (contextuelles) pour diff\u00e9rents cas d'emploi" , 
            "*Cause: Status message",
            "*Action: Not an error"
                }
        },

        {PrCgMsgID.DEFINE_PLATFORM.ID, 
           new String[]{
       "    -platform <platform>          Plate-forme de syst\u00e8me d'exploitation " +  
           "\u00e0 laquelle les images correspondent", 
           "*Cause: Status message",
           "*Action: Not an error"
 }
},

 {PrCgMsgID.DEFINE_DBVERSION.ID, 
             new String[]{
         "    -dbversion <version>          Version de base de donn\u00e9es des images" , 
         "*Cause: Status message",
         "*Action: Not an error"
            }
        },
        {PrCgMsgID.DEFINE_GIUSER.ID, 
             new String[]{
       "    -user <username>                Nom utilisateur pour l'installation d'Oracle Grid Infrastructure" , 
        "*Cause: Status message",
        "*Action: Not an error"
   }
},
{PrCgMsgID.DEFINE_ROOT.ID, 
                    new String[]{
    "    -root                Utiliser les informations d'identification racine pour acc\u00e9der au noeud \u00e0 distance" , 
    "*Cause: Status message",
    "*Action: Not an error"
}
},

{PrCgMsgID.DEFINE_SUDOUSER.ID, 
                     new String[]{
     "    -sudouser <username>            Effectuer des op\u00e9rations de superutilisateur avec le nom utilisateur sudo" , 
     "*Cause: Status message",
     "*Action: Not an error"
 }
 },
 
 {PrCgMsgID.DEFINE_SUDOPATH.ID, 
                          new String[]{
         "    -sudopath <sudo_binary_path>           Emplacement du fichier binaire sudo" , 
         "*Cause: Status message",
         "*Action: Not an error"
     }
     },
     
     {PrCgMsgID.DEFINE_CLIENT_RESPONSEFILE.ID, 
                              new String[]{
        "    -responsefile   fichier de r\u00e9ponses \u00e0 utiliser pour effectuer une fourniture d'infos de param\u00e9trage Oracle Grid Infrastructure" , 
        "*Cause: Status message",
        "*Action: Not an error"
    }
    },
    {PrCgMsgID.DEFINE_SCAN_NAME.ID, 
                         new String[]{
            "    -scan <scan_name>        Nom SCAN" , 
            "*Cause: Status message",
            "*Action: Not an error"
        }
        },
        {PrCgMsgID.DEFINE_ORACLE_HOME.ID, 
                              new String[]{
                 "    -oraclehome <oracle_home_path>   Emplacement de r\u00e9pertoire de base Oracle" , 
                 "*Cause: Status message",
                 "*Action: Not an error"
             }
             },
            {PrCgMsgID.DEFINE_IGNORE_WARN.ID, 
                                  new String[]{
                "    -ignorewarn             Ignorer les avertissements lors de la validation" , 
                 "*Cause: Status message",
                  "*Action: Not an error"
                    }
             },
             {PrCgMsgID.DEFINE_FIXUP.ID, 
                                  new String[]{
                "    -fixup                  Ex\u00e9cuter le " + 
                    "script de correction. Valide uniquement pour " +  
                        "la fourniture d'infos de param\u00e9trage Grid Infrastructure.",
                         "*Cause: Status message",
                          "*Action: Not an error"
                            }
                     },
              {PrCgMsgID.DEFINE_CLUSTER_NODES.ID, 
                     new String[]{
                     "    -clusternodes <node_name>:<node_vip>" + 
                         "[:<node_role>][,<node_name>:<node_vip>[:<node_role>]...]" +  
                             "              Liste d'informations sur les noeuds, s\u00e9par\u00e9es par des virgules, " + 
                                 "sur lesquels les infos de param\u00e9trage Oracle Clusterware seront fournies", 
                                 "*Cause: Status message",
                                 "*Action: Not an error"
                 }
               
              },
              {PrCgMsgID.DEFINE_DISCOVERY.ID, 
                     new String[]{
             "    -discovery                  Rep\u00e9rer automatiquement les valeurs de param\u00e8tre d'installation" , 
             "*Cause: Status message",
             "*Action: Not an error"
             }
        },
        {PrCgMsgID.DEFINE_GENERATE_PATH.ID, 
             new String[]{
       "    -generatepath                  Chemin dans lequel le fichier de r\u00e9ponses g\u00e9n\u00e9r\u00e9 sera copi\u00e9" , 
       "*Cause: Status message",
        "*Action: Not an error"
             }
        },
              {PrCgMsgID.DEFINE_BATCHES.ID, 
                     new String[]{
                       "    -batches <list_of_batches>      Liste de batches de noeuds au format : " + 
                           "\"(Na,...,Nb),...,(Ny,...,Nz)\"", 
                           "*Cause: Status message",
                           "*Action: Not an error"
                     }
                },
              
                {PrCgMsgID.DEFINE_KEEPPLACEMENT.ID, 
                                      new String[]{
                        "    -keepplacement            Garantir que les services des bases de donn\u00e9es RAC ou RAC One g\u00e9r\u00e9es par un " +           
                        "administrateur sont ex\u00e9cut\u00e9s sur les m\u00eames instances avant " +  
                            "et apr\u00e8s l'op\u00e9ration de d\u00e9placement", 
                            "*Cause: Status message",
                            "*Action: Not an error"
                        }
                  },
                 {PrCgMsgID.DEFINE_DISCONNECT.ID, 
                      new String[]{
                      "    -disconnect                        D\u00e9connecter toutes les sessions avant d'arr\u00eater ou de transf\u00e9rer les services" , 
                      "*Cause: Status message",
                      "*Action: Not an error"
                    }
                    },
                    {PrCgMsgID.DEFINE_NOREPLAY.ID, 
                               new String[]{
                     "     -noreplay              D\u00e9sactiver la r\u00e9ex\u00e9cution de session lors de la d\u00e9connexion" , 
                     "*Cause: Status message",
                     "*Action: Not an error"
                   }
                   },
                          {PrCgMsgID.DEFINE_DRAINTIMEOUT.ID, 
                                new String[]{
                        "    -drain_timeout <session drain time>               D\u00e9lai d'expiration de la purge de service indiqu\u00e9 en secondes" , 
                        "*Cause: Status message",
                        "*Action: Not an error"
                     }
                  },
                    {PrCgMsgID.DEFINE_STOPOPTION.ID, 
                          new String[]{
                "    -stopoption <stop_option>               Option d'arr\u00eat pour la base de donn\u00e9es : ABORT, " + 
                    "IMMEDIATE, NORMAL, TRANSACTIONAL, " + 
                        "TRANSACTIONAL_LOCAL" , 
                         "*Cause: Status message",
                         "*Action: Not an error"
                       }
                   },
                   {PrCgMsgID.DEFINE_CONTINUE.ID, 
                  new String[]{
        "    -continue               Continuer le red\u00e9marrage des bases de donn\u00e9es sur le prochain batch de noeuds" , 
        "*Cause: Status message",
        "*Action: Not an error"
      }
     },
                   {PrCgMsgID.DEFINE_SKIP.ID, 
                                 new String[]{
                       "    -skip               Ignorer le batch de noeuds en cours et red\u00e9marrer les bases de donn\u00e9es sur le prochain batch de noeuds" , 
                       "*Cause: Status message",
                       "*Action: Not an error"
                  }    
                         },
                    {PrCgMsgID.DEFINE_REVERT.ID, 
                             new String[]{
                    "    -revert             R\u00e9tablir la copie de travail ou le r\u00e9pertoire de base Oracle source" , 
                    "*Cause: Status message",
                    "*Action: Not an error"
                 }
                 },
                    {PrCgMsgID.DEFINE_ABORT.ID, 
                            new String[]{
         "    -abort               Abandonner l'op\u00e9ration 'move' en cours" , 
         "*Cause: Status message",
         "*Action: Not an error"
      }
      },
                {PrCgMsgID.USAGE_MOVE_DATABASE2.ID, 
               new String[]{
       "Syntaxe : rhpctl move database {-sourcewc <workingcopy_name> | " + 
           "-sourcehome <oracle_home_path> [-client <cluster_name>]} " + 
               "{-continue [-skip] | -revert | -abort}" , 
               "*Cause: Status message",
               "*Action: Not an error"
      }
               },
                {PrCgMsgID.DEFINE_UPGRADE_DB_DBNAME_OPTION.ID, 
                 new String[]{
                 "    -dbname <unique_db_name>                Nom de la base de donn\u00e9es " + 
                 "(DB_UNIQUE_NAME) \u00e0 mettre \u00e0 niveau", 
                 "*Cause: Status message",
                 "*Action: Not an error"
           }
           },
                {PrCgMsgID.DEFINE_UPGRADE_DB_DESTWORKINGCOPY_NAME.ID, 
                 new String[]{
                 "    -destwc <workingcopy_name>      Nom de la copie de travail de destination vers " + 
                 "laquelle la base de donn\u00e9es doit \u00eatre mise \u00e0 niveau", 
                 "*Cause: Status message",
                 "*Action: Not an error"
           }
           },
                           {PrCgMsgID.DEFINE_UPGRADE_DB_SRCWORKINGCOPY_NAME.ID, 
                            new String[]{
                            "    -sourcewc <workingcopy_name>      Nom de la copie de travail source \u00e0 " +  
                            "partir de laquelle la base de donn\u00e9es doit \u00eatre mise \u00e0 niveau.", 
                            "*Cause: Status message",
                            "*Action: Not an error"
                      }
                      },
                          {PrCgMsgID.DEFINE_DESTINATION_WC_PATH_LOCATION.ID, 
                           new String[]{
                           "    -path <where_path>        Chemin absolu de la " +  
                           "copie de travail de destination", 
                           "*Cause: Status message",
                           "*Action: Not an error"
                     }
                     
                     },
                              {PrCgMsgID.DEFINE_TARGET.ID, 
                            new String[]{
                              "    -target   {STANDALONE}       Type de cible" , 
                              "*Cause: Status message",
                              "*Action: Not an error"
                           }
                        },  
                         {PrCgMsgID.DEFINE_EMAIL_ADDRESS.ID, 
                               new String[]{
                                 "    -email <email_address>          Adresse \u00e9lectronique au format RFC 822" , 
                                 "*Cause: Status message",
                                 "*Action: Not an error"
                            }
                     }, {PrCgMsgID.DEFINE_EMAIL_USER_NAME.ID, 
                            new String[]{
                              "    -user <user_name>          Nom utilisateur du syst\u00e8me d'exploitation de l'utilisateur" , 
                              "*Cause: Status message",
                              "*Action: Not an error"
                         }
                  },  
                    {PrCgMsgID.DEFINE_NOTIFY_OPTION.ID, 
                           new String[]{
                         "    -notify          Envoyer une notification par courriel" , 
                         "*Cause: Status message",
                         "*Action: Not an error"
                    }
        },     
        {PrCgMsgID.DEFINE_CCLIST_OPTION.ID, 
                  new String[]{
        "    -cc <users_list>          Liste des utilisateurs auxquels les notifications par courriel " + 
            "seront envoy\u00e9es, en plus du propri\u00e9taire de la copie de travail", 
            "*Cause: Status message",
            "*Action: Not an error"
         }
     },   
     {PrCgMsgID.DEFINE_USERACTION.ID, 
         new String[]{
   "    -useraction <user_action_name>   Nom de l'action utilisateur", 
   "*Cause: Status message",
   "*Action: Not an error"
}
}, 
{PrCgMsgID.DEFINE_USERACTION_LIST.ID, 
new String[]{
"    -useractions <user_action_list>   Liste de noms d'action utilisateur, s\u00e9par\u00e9s par des virgules", 
"*Cause: Status message",
"*Action: Not an error"
}
},   
            {PrCgMsgID.DEFINE_ACTIONSCRIPT_OPTION.ID, 
             new String[]{
             "    -actionscript <script_name>   Fichier de script \u00e0 ex\u00e9cuter", 
             "*Cause: Status message",
             "*Action: Not an error"
         }
     },     
      {PrCgMsgID.DEFINE_ACTIONFILE_OPTION.ID, 
             new String[]{
              "    -actionfile <file_name>   Fichier associ\u00e9 requis par l'action utilisateur", 
             "*Cause: Status message",
             "*Action: Not an error"
       }
     },  
      {PrCgMsgID.DEFINE_PRE_OPTION.ID, 
               new String[]{
               "    -pre   Permet d'ex\u00e9cuter l'action utilisateur avant l'op\u00e9ration", 
               "*Cause: Status message",
               "*Action: Not an error"
              }
          },          
              {PrCgMsgID.DEFINE_POST_OPTION.ID, 
                new String[]{
              "    -post   Permet d'ex\u00e9cuter l'action utilisateur apr\u00e8s l'op\u00e9ration", 
               "*Cause: Status message",
              "*Action: Not an error"
                }
              },    
             {PrCgMsgID.DEFINE_OPTYPE_OPTION.ID, 
                      new String[]{
             "    -optype {IMPORT_IMAGE | ADD_WORKINGCOPY | DELETE_WORKINGCOPY | ADD_DATABASE | DELETE_DATABASE " + 
                 "| MOVE_DATABASE | MOVE_GIHOME | UPGRADE_DATABASE | UPGRADE_GIHOME}   Op\u00e9ration pour laquelle" + 
                     " l'action utilisateur est configur\u00e9e" , 
            "*Cause: Status message",
            "*Action: Not an error"
                }
              },  
              {PrCgMsgID.DEFINE_ONERROR_OPTION.ID, 
               new String[]{
              "    -onerror {ABORT | CONTINUE}    R\u00e9sultat si l'action utilisateur g\u00e9n\u00e8re une erreur pendant l'ex\u00e9cution" , 
               "*Cause: Status message",
              "*Action: Not an error"
               }
               },              
             {PrCgMsgID.DEFINE_RUNSCOPE_OPTION.ID, 
                  new String[]{
                "    -runscope {ONENODE | ALLNODES | AUTO}      Noeuds sur lesquels l'action utilisateur " +  
                "sera ex\u00e9cut\u00e9e. Indiquez AUTO pour choisir une port\u00e9e d'ex\u00e9cution bas\u00e9e sur les autres options de commande.", 
                "*Cause: Status message",
                "*Action: Not an error"
             }
     },           
             {PrCgMsgID.DEFINE_BASE_TYPE.ID, 
                         new String[]{
              "    -basetype {ORACLEDBSOFTWARE | ORACLEGISOFTWARE | SOFTWARE}        " + 
              "Type d'image de base pour lequel le type d'image est cr\u00e9\u00e9", 
               "*Cause: Status message",
               "*Action: Not an error"
                    }
               },  
               {PrCgMsgID.MODIFY_IMAGE_PURPOSE_NEW.ID, 
                                                   new String[]{
               "\nModifie les d\u00e9tails de configuration d'une image.\n", 
               "*Cause:    Status message",
               "*Action:   Not an error"
             } 
               },
               {PrCgMsgID.USAGE_IMAGE_MODIFY_NEW.ID, 
                                   new String[]{
                       "Syntaxe : rhpctl modify image -image <image_name> -imagetype <image_type>", 
                       "*Cause: Status message",
                       "*Action: Not an error"
                     }  
               },                                        
               
                 {PrCgMsgID.DEFINE_SMARTMOVE.ID, 
                                new String[]{
        "    -smartmove       G\u00e9n\u00e9rer automatiquement la liste de batches des noeuds et " + 
        "d\u00e9placer les bases de donn\u00e9es en red\u00e9marrant les instances batch apr\u00e8s batch", 
        "*Cause: Status message",
        "*Action: Not an error"
     }
},
 {PrCgMsgID.DEFINE_EVAL.ID, 
                   new String[]{
           "    -eval                Imprimer la s\u00e9quence de d\u00e9placements et les batches de noeuds g\u00e9n\u00e9r\u00e9s " +
           "automatiquement sans r\u00e9ellement effectuer l'op\u00e9ration 'move'", 
           "*Cause: Status message",
           "*Action: Not an error"
        }
   },
   {PrCgMsgID.DEFINE_SAF.ID, 
                      new String[]{
              "    -saf <availability>    Facteur de disponibilit\u00e9 de service, qui est le pourcentage" + 
                  " minimal d'instances sur lesquelles un service doit rester en cours d'ex\u00e9cution lors du d\u00e9placement", 
                  "*Cause: Status message",
                  "*Action: Not an error"
           }
  },
  {PrCgMsgID.DEFINE_SEPARATE.ID, 
             new String[]{
     "    -separate    Permet de traiter les batches s\u00e9par\u00e9ment. " + 
         "L'op\u00e9ration de d\u00e9placement est mise en pause pour l'intervention de l'utilisateur avant de poursuivre avec le batch suivant" , 
         "*Cause: Status message",
          "*Action: Not an error"
      }
 },
 
 {PrCgMsgID.DEFINE_MOVE_GIHOME_DESTWORKINGCOPY_NAME.ID, 
             new String[]{
     "    -destwc <destination_workingcopy_name>      Nom de la copie de travail de destination vers " + 
         "laquelle Oracle Grid Infrastructure doit \u00eatre d\u00e9plac\u00e9",
         "*Cause: Status message",
         "*Action: Not an error"
}
},
         {PrCgMsgID.DEFINE_MOVE_GIHOME_SRCWORKINGCOPY_NAME.ID, 
             new String[]{
         "    -sourcewc <source_workingcopy_name>      Nom de la copie de travail source \u00e0 partir de " + 
             "laquelle Oracle Grid Infrastructure doit \u00eatre d\u00e9plac\u00e9",
             "*Cause: Status message",
             "*Action: Not an error"
   }
   },
   {PrCgMsgID.DEFINE_TARGETNODE.ID, 
            new String[]{
      "    -targetnode <node_name>     Nom d'un noeud dans un cluster distant ne comportant pas de client Rapid Home Provisioning", 
             "*Cause: Status message",
             "*Action: Not an error"
     }
},

{PrCgMsgID.DEFINE_LOCAL.ID, 
            new String[]{
        "    -local       Effectuer la fourniture d'infos de param\u00e9trage pour le logiciel Grid Infrastructure uniquement, sur le noeud local", 
          "*Cause: Status message",
          "*Action: Not an error"
  }
},
    {PrCgMsgID.DEFINE_SOFTWARE_ONLY.ID, 
           new String[]{
       "    -softwareonly  Effectuer la fourniture d'infos de param\u00e9trage pour le logiciel Grid Infrastructure uniquement", 
         "*Cause: Status message",
         "*Action: Not an error"
 }
},

{PrCgMsgID.DEFINE_INVENTORY.ID, 
     new String[]{
 "    -inventory <inventory_path>       Emplacement de l'inventaire Oracle", 
  "*Cause: Status message",
  "*Action: Not an error"
}
}, 
  {PrCgMsgID.DEFINE_TARGETNODE2.ID, 
            new String[]{
"    -targetnode <node_name>                 Noeud sur lequel l'op\u00e9ration doit \u00eatre ex\u00e9cut\u00e9e", 
 "*Cause: Status message",
 "*Action: Not an error"
}
}, {PrCgMsgID.DEFINE_NODES.ID, 
            new String[]{
 " -node <node_list>           Liste de noms de noeud, s\u00e9par\u00e9s par des virgules", 
  "*Cause: Status message",
  "*Action: Not an error"
}
}, {PrCgMsgID.DEFINE_MOVEDB_HELP_OPTS.ID, 
            new String[]{
"    -help [EXISTING_PATCHEDWC|NEW_PATCHEDWC|SRCHOME|SINGLEINSTANCEDB|ROLLING|NONROLLING|BATCHES|SMARTMOVE]" + 
    "      Options contextuelles pour diff\u00e9rents cas d'emploi. Les exemples de syntaxe peuvent ne pas inclure toutes les options non obligatoires.", 
    "*Cause: Status message",
    "*Action: Not an error"
 }
},

{PrCgMsgID.MOVE_DATABASE2_PURPOSE.ID, 
                            new String[]{
  "\nContinuer, r\u00e9tablir ou abandonner la derni\u00e8re op\u00e9ration de d\u00e9placement de base de donn\u00e9es en mode batch.\n", 
 "*Cause:    Status message",
 "*Action:   Not an error"
} 
}, 
{PrCgMsgID.MOVEDB_EXISTING_PATCHEDWC_PURPOSE.ID, 
       new String[]{
"\nD\u00e9place les bases de donn\u00e9es vers une copie de travail de destination existante\n" , 
"*Cause:    Status message",
"*Action:   Not an error"
}
},
{PrCgMsgID.USAGE_MOVEDB_EXISTING_PATCHEDWC.ID, 
new String[]{
           "Syntaxe : rhpctl move database {-sourcewc <workingcopy_name> | " + 
           "-sourcehome <oracle_home_path>} -patchedwc <workingcopy_name>", 
            "*Cause: Status message",
            "*Action: Not an error"
  }
},{PrCgMsgID.MOVEDB_NEW_PATCHEDWC_PURPOSE.ID, 
new String[]{
"\nAjoute une nouvelle copie de travail de destination et d\u00e9place les bases de donn\u00e9es vers la destination\n" , 
"*Cause:    Status message",
"*Action:   Not an error"
}
},
{PrCgMsgID.USAGE_MOVEDB_NEW_PATCHEDWC.ID, 
           new String[]{
                   "Syntaxe : rhpctl move database {-sourcewc <workingcopy_name> | " + 
                           "-sourcehome <oracle_home_path>} -patchedwc <workingcopy_name> -image <image_name> " + 
                   "[-path <where_path>]", 
                   "*Cause: Status message",
                "*Action: Not an error"
              }
         }, 

{PrCgMsgID.MOVEDB_SRCHOME_PURPOSE.ID, 
                               new String[]{
"\nD\u00e9place les bases de donn\u00e9es \u00e0 partir d'un r\u00e9pertoire de base source non g\u00e9r\u00e9\n" , 
"*Cause:    Status message",
"*Action:   Not an error"
}
},
{PrCgMsgID.USAGE_MOVEDB_SRCHOME.ID, 
 new String[]{
               "Syntaxe : rhpctl move database -sourcehome <oracle_home_path> " + 
               "[-oraclebase <oraclebase_path>] [-client <cluster_name>] -patchedwc <workingcopy_name>", 
               "*Cause: Status message",
               "*Action: Not an error"
 }
 }, 

{PrCgMsgID.MOVEDB_BATCHES_PURPOSE.ID, 
   new String[]{
"\nD\u00e9place les bases de donn\u00e9es en mode batch\n", 
"*Cause:    Status message",
"*Action:   Not an error"
}
},
{PrCgMsgID.USAGE_MOVEDB_BATCHES.ID, 
new String[]{
                 "Syntaxe : rhpctl move database {-sourcewc <workingcopy_name> | " + 
                     "-sourcehome <oracle_home_path>} -patchedwc <workingcopy_name> " + 
                         "-batches <list_of_batches> [-keepplacement] " +  
                             "[-disconnect [-noreplay]] [-drain_timeout <time>] [-stopoption <stop option>]", 
                        "*Cause: Status message",
                        "*Action: Not an error"
             }
       }, 

{PrCgMsgID.MOVEDB_SMARTMOVE_PURPOSE.ID, 
new String[]{
"\nD\u00e9place les bases de donn\u00e9es en mode batch. Les batches de noeuds sont g\u00e9n\u00e9r\u00e9s automatiquement.\n", 
"*Cause:    Status message",
"*Action:   Not an error"
}
},
{PrCgMsgID.USAGE_MOVEDB_SMARTMOVE.ID, 
 new String[]{
                    "Syntaxe : rhpctl move database {-sourcewc <workingcopy_name> | " + 
                        "-sourcehome <oracle_home_path>} -patchedwc <workingcopy_name> " + 
                            "-smartmove [-saf <availability>] " +  
                                "[-separate] [-eval] [-keepplacement] [-disconnect [-noreplay]] " +  
                                    "[-drain_timeout <time>] [-stopoption <stop option>]", 
                         "*Cause: Status message",
                         "*Action: Not an error"
              }
        }, 

{PrCgMsgID.MOVEDB_NONROLLING_PURPOSE.ID, 
new String[]{
"\nD\u00e9place les bases de donn\u00e9es en mode simultan\u00e9\n" , 
"*Cause:    Status message",
"*Action:   Not an error"
}
},
{PrCgMsgID.USAGE_MOVEDB_NONROLLING.ID, 
 new String[]{
               "Syntaxe : rhpctl move database {-sourcewc <workingcopy_name> | " + 
                   "-sourcehome <oracle_home_path>} -patchedwc <workingcopy_name> -nonrolling", 
                   "*Cause: Status message",
                "*Action: Not an error"
             }
},

{PrCgMsgID.MOVEDB_ROLLING_PURPOSE.ID, 
   new String[]{
"\nD\u00e9place les bases de donn\u00e9es en mode non simultan\u00e9. Il s'agit du mode par d\u00e9faut " +  
"si les options -rolling, -batches ou -smartmove ne sont pas d\u00e9finies.\n", 
"*Cause:    Status message",
"*Action:   Not an error"
}
}, 
 {PrCgMsgID.USAGE_MOVEDB_ROLLING.ID, 
 new String[]{
  "Syntaxe : rhpctl move database {-sourcewc <workingcopy_name> | " +  
  "-sourcehome <oracle_home_path>} -patchedwc <workingcopy_name>", 
  "*Cause: Status message",
  "*Action: Not an error"
  }
  },
  {PrCgMsgID.DEFINE_ASM_CLIENTDATA.ID, 
      new String[]{
   "    -asmclientdata <data_path>    Fichier contenant les donn\u00e9es du client ASM", 
   "*Cause: Status message",
   "*Action: Not an error"
}
  },
  {PrCgMsgID.DEFINE_GNS_CLIENTDATA.ID, 
          new String[]{
       "    -gnsclientdata <data_path>    Fichier contenant les donn\u00e9es du client GNS", 
       "*Cause: Status message",
       "*Action: Not an error"
    }
      }, 
      {PrCgMsgID.DEFINE_UPGRADE_GIHOME_SRCWORKINGCOPY_NAME.ID, 
                             new String[]{
         "    -sourcewc <source_workingcopy_name>      Nom de la copie de travail source \u00e0 partir de laquelle la " + 
                         "mise \u00e0 niveau d'Oracle Grid Infrastructure doit \u00eatre effectu\u00e9e",
         "*Cause: Status message",
         "*Action: Not an error"
                     }
               },
               {PrCgMsgID.DEFINE_UPGRADE_GIHOME_DESTWORKINGCOPY_NAME.ID, 
                                        new String[]{
                    "    -destwc <destination_workingcopy_name>      Nom de la copie de travail de destination vers " + 
                    "laquelle la mise \u00e0 niveau d'Oracle Grid Infrastructure doit \u00eatre effectu\u00e9e", 
                    "*Cause: Status message",
                    "*Action: Not an error"
              }
           },
           {PrCgMsgID.DEFINE_AUDIT_OPERATION.ID, 
                                  new String[]{
               "    -operation  { add | delete | modify | grant | revoke | move | verify | discover | upgrade | " + 
                "allow | disallow | deleteimage | insertimage | promote | reset | export | import | query | subscribe | unsubscribe }" + 
               "       Type d'op\u00e9ration pour la requ\u00eate d'audit",
               "*Cause: Status message",
               "*Action: Not an error"
           }
        },
        
                          {PrCgMsgID.DEFINE_AUDIT_ENTITY.ID, 
                                 new String[]{
                             "    -entity  { client | role | image | series | workingcopy | database | server | user }" + 
                              "       Entit\u00e9 pour la requ\u00eate d'audit",
                              "*Cause: Status message",
                              "*Action: Not an error"
                          }
                       },
                       
                          {PrCgMsgID.DEFINE_AUDIT_USER.ID, 
                                        new String[]{
                                    "    -user <user_name>          Nom de l'utilisateur ayant ex\u00e9cut\u00e9 les op\u00e9rations Rapid Home Provisioning",
                                    "*Cause: Status message",
                              "*Action: Not an error"
                           }
                       },
                       
        
                             {PrCgMsgID.DEFINE_AUDIT_SITE.ID, 
                                         new String[]{
                                     "    -client <client_name>          Nom du cluster client sur lequel les op\u00e9rations " + 
                                         "Rapid Home Provisioning ont \u00e9t\u00e9 ex\u00e9cut\u00e9es",
                                         "*Cause: Status message",
                                         "*Action: Not an error"
                                 }
                              },       
                              {PrCgMsgID.DEFINE_AUDIT_FROM.ID, 
                                         new String[]{
                               "    -from <timestamp>          Date pour l'obtention d'une s\u00e9rie d'enregistrements d'audit. " + 
                               "Format : YYYY-MM-DD.",
                               "*Cause: Status message",
                               "*Action: Not an error"
                           }
                        },           
                     
                                {PrCgMsgID.DEFINE_AUDIT_TO.ID, 
                                           new String[]{
                                 "    -to <timestamp>          Date pour l'obtention d'une s\u00e9rie d'enregistrements d'audit. " + 
                                 "Format : YYYY-MM-DD.",
                                 "*Cause: Status message",
                                 "*Action: Not an error"
                             }
                          },  
                                        {PrCgMsgID.DEFINE_AUDIT_SINCE.ID, 
                                                   new String[]{
                                         "    -since <timestamp>          Date de d\u00e9but pour l'obtention d'enregistrements d'audit. " + 
                                         "Format : YYYY-MM-DD.",
                                         "*Cause: Status message",
                                         "*Action: Not an error"
                                     }
                   }, 
                             {PrCgMsgID.DEFINE_AUDIT_BEFORE.ID, 
                                             new String[]{
                                              "    -before <timestamp>          Date de fin pour l'obtention d'enregistrements d'audit. " + 
                                               "Format : YYYY-MM-DD.",
                                                "*Cause: Status message",
                                              "*Action: Not an error"
                                              }
                                          },  
                              {PrCgMsgID.DEFINE_AUDIT_FIRST.ID, 
                                              new String[]{
                                                 "    -first <number>          Premier num\u00e9ro des enregistrements d'audit \u00e0 obtenir \u00e0 l'aide de la requ\u00eate", 
                                                   "*Cause: Status message",
                                               "*Action: Not an error"
                                               }
                                           },  
                              {PrCgMsgID.DEFINE_AUDIT_LAST.ID, 
                                                    new String[]{
                                                "    -last <number>           Dernier num\u00e9ro des enregistrements d'audit \u00e0 obtenir \u00e0 l'aide de la requ\u00eate", 
                                                   "*Cause: Status message",
                                                "*Action: Not an error"
                                                 }
                                              },  
               {PrCgMsgID.DEFINE_AUDIT_RECORD.ID, 
                                              new String[]{
                                                 "    -record <record_ID>           ID d'enregistrement d'audit" , 
                                                   "*Cause: Status message",
                                               "*Action: Not an error"
                                               }
                                           },  
                                           
                         {PrCgMsgID.DEFINE_AUDIT_MAXRECORD.ID, 
                                             new String[]{
                                                "    -maxrecord <number>           Nombre maximal d'enregistrements d'audit \u00e0 stocker", 
                                                  "*Cause: Status message",
                                              "*Action: Not an error"
                                              }
                                          },          
                            {PrCgMsgID.DEFINE_AUDIT_TO_DEL.ID, 
                                         new String[]{
                                                 "    -to <timestamp>           Date jusqu'\u00e0 laquelle les " +  
                                                     "enregistrements d'audit seront supprim\u00e9s. Format : YYYY-MM-DD.",
                                                 "*Cause: Status message",
                                     "*Action: Not an error"
                                                 }
                                             },      
                                                {PrCgMsgID.DEFINE_AUDIT_CONFIG.ID, 
                                             new String[]{
                                                "    -config           Afficher la configuration du " +  
                                                    "nombre maximal d'enregistrements.", 
                                                  "*Cause: Status message",
                                              "*Action: Not an error"
                                              }
                                          },   
                                           
                                          {PrCgMsgID.DEFINE_ORACLEBASE_OPTION_DBONLY.ID, 
                                                                 new String[]{
                                                                         "    -oraclebase <oraclebase_path>         Chemin ORACLE_BASE " + 
                                                                         "pour la fourniture d'infos de param\u00e9trage du r\u00e9pertoire de base " + 
                                                                                         "d'une base de donn\u00e9es Oracle",
                                                                         "*Cause: Status message",
                                                                         "*Action: Not an error"
                                                                 }
                                                         },         
                                         {PrCgMsgID.DEFINE_VERSION.ID, 
                                                               new String[]{
                                                                       "    -version <version>          Version des images" ,
                                                                       "*Cause: Status message",
                                                                       "*Action: Not an error"
                                                               }
                                                        },
                                         {PrCgMsgID.DEFINE_STORAGE_TYPE_SA.ID, 
                                                           new String[]{
                                                           "    -storagetype {LOCAL}      Type de stockage du " +  
                                                                                 "r\u00e9pertoire de base", 
                                                                                 "*Cause: Status message",
                                                                                 "*Action: Not an error"
                                                           }
                                                           }, 
                             {PrCgMsgID.DEFINE_DBTYPE_OPTION_SA.ID, 
                             new String[]{
                              "    -dbtype {RACONENODE | RAC | SINGLE}    Type de base de donn\u00e9es : RAC One " + "" + 
                                            "Node, RAC ou mono-instance. Les bases de donn\u00e9es RAC et RAC One Node ne sont prises en charge que " +  
                                                 "sur les clusters non RHPC.", 
                                                 "*Cause: Status message",
                                                 "*Action: Not an error"
                            }
                        },
{PrCgMsgID.DEFINE_ADD_WCOPY_SRVPOOL_SA.ID, 
new String[]{
"    -serverpool <pool_name>                 Nom de pool de serveurs existant. Les pools " + 
    "de serveurs pour la fourniture d'infos de param\u00e9trage autonome sont uniquement pris en charge sur les clusters non RHPC.",
"*Cause: Status message",
"*Action: Not an error"
}
                 },
 {PrCgMsgID.DEFINE_ADD_WCOPY_NODE_SA.ID, 
                  new String[]{
                "    -node <node>                 Noeud sur lequel les infos de " + 
                    "param\u00e9trage du r\u00e9pertoire de base Oracle seront fournies",
                    "*Cause: Status message",
                    "*Action: Not an error"
            }
            },
            {PrCgMsgID.DEFINE_ADD_WCOPY_NEWPOOL_SA.ID, 
                             new String[]{
                 "    -newpool <pool_name>                 Nom de pool de serveurs du" + 
                     " pool \u00e0 cr\u00e9er. Les pools de serveurs pour la fourniture d'infos de " + 
                                 "param\u00e9trage autonome sont uniquement pris en charge sur les clusters non RHPC.",
                 "*Cause: Status message",
                 "*Action: Not an error"
                  }
               },
               {PrCgMsgID.DEFINE_AUPATH.ID, 
                                  new String[]{
                                      "    -aupath <gold_image_path>    " + 
                                      "Chemin d'image gold pour le r\u00e9pertoire de base Oracle OLFS", 
                                      "*Cause: Status message",
                                      "*Action: Not an error"
                                  }
                 },
                 {PrCgMsgID.DEFINE_AGPATH.ID, 
                              new String[]{
                     "    -agpath <read_write_path>    " + 
                             "Chemin de lecture/\u00e9criture pour le r\u00e9pertoire de base Oracle OLFS.", 
                             "*Cause: Status message",
                             "*Action: Not an error"
                             }
                 },
                 
                 {PrCgMsgID.DEFINE_IGNORE_WC_PATCHES.ID, 
                      new String[]{
                       "    -ignorewcpatches         " + 
                         "Ignore si certains patches pr\u00e9sents dans le chemin source " + 
                         "ou la copie de travail sont manquants dans la copie de travail \u00e0 laquelle est appliqu\u00e9 le patch", 
                            "*Cause: Status message",
                            "*Action: Not an error"
                        }
                  },
                  
                  {PrCgMsgID.DEFINE_CRED_VERSION.ID, 
                       new String[]{
                          "    -version <version>          Version du format de fichier des informations " + 
                              "d'identification. Exemple de version : 12.2.0.0.0" , 
                           "*Cause: Status message",
                           "*Action: Not an error"
                              }
                      },
                      {PrCgMsgID.DEFINE_CONTINUE_MV_GI.ID, 
                        new String[]{
                    "    -continue               Continuer le red\u00e9marrage de la pile CRS sur le prochain batch de noeuds" , 
                    "*Cause: Status message",
                    "*Action: Not an error"
                   }
                   },
                   
                   {PrCgMsgID.DEFINE_ADDNODE_FORCE_OPTION.ID, 
                     new String[]{
                       "    -force          Forcer l'ajout de noeuds en ignorant la pr\u00e9c\u00e9dente" + 
                           " op\u00e9ration addnode ayant \u00e9chou\u00e9" , 
                        "*Cause: Status message",
                        "*Action: Not an error"
                     } 
                     },
                     
                     {PrCgMsgID.DEFINE_ADD_WCOPY_NODE_SWONLYGI.ID, 
                        new String[]{
                      "    -node <client_node>                 Nom du noeud client sur lequel les infos de " + 
                          "param\u00e9trage de la copie de travail de logiciel uniquement seront fournies",
                          "*Cause: Status message",
                          "*Action: Not an error"
                  }
                  },
                  
                  {PrCgMsgID.DEFINE_GROUPS.ID, 
                     new String[]{
                 "    -groups \"OSDBA|OSOPER|OSASM|OSBACKUP|OSDG|OSKM|OSRAC=<group_name>[,...]\"" + 
                             "              Liste des groupes Oracle \u00e0 configurer dans la copie de travail, s\u00e9par\u00e9s par des virgules.", 
                             "*Cause: Status message",
                             "*Action: Not an error"
                     }
                  },
                  
                  
                  {PrCgMsgID.DEFINE_DBNAMES_OPTION.ID, 
                                 new String[]{
                                 "    -dbname <db_name_list>                Liste des noms des bases de " + 
                                 "donn\u00e9es (DB_UNIQUE_NAME) \u00e0 d\u00e9placer, s\u00e9par\u00e9s par des virgules",
                                 "*Cause: Status message",
                                 "*Action: Not an error"
                           }
                           },
                           
                           {PrCgMsgID.DEFINE_ROLLBACK.ID, 
                        new String[]{
                    "    -rollback        R\u00e9aliser des actions d'annulation (rollback) lors de l'op\u00e9ration de d\u00e9placement Grid Infrastructure" ,
                       "*Cause: Status message",
                       "*Action: Not an error"
                     }
                    },
                    
                    {PrCgMsgID.DEFINE_AUTO.ID, 
                   new String[]{
                   "    -auto                Appliquer des patches automatiquement aux bases de " + 
                       "donn\u00e9es en m\u00eame temps que l'application de patches \u00e0 Grid Infrastructure",
                       "*Cause: Status message",
                       "*Action: Not an error"
               }
            },
   {PrCgMsgID.DEFINE_ONLY.ID, 
        new String[]{
          "    -only <workingcopy_name_list>       Appliquer des patches uniquement aux bases de" + 
             " donn\u00e9es appartenant aux copies de travail indiqu\u00e9es",
             "*Cause: Status message",
             "*Action: Not an error"
     }
   },
{PrCgMsgID.DEFINE_EXCEPT.ID, 
                new String[]{
                "    -except <workingcopy_name_list>       Appliquer des patches " + 
                         "\u00e0 toutes les bases de donn\u00e9es \u00e0 l'exception de celles appartenant aux copies de travail indiqu\u00e9es",
                 "*Cause: Status message",
                 "*Action: Not an error"
         }   
       }, 
       {PrCgMsgID.DEFINE_SUPERSEDE.ID, 
                new String[]{
       "    -supersede <workingcopy_name_list>       La copie de travail en cours de cr\u00e9ation sera utilis\u00e9e" +
           " comme copie de travail cible \u00e0 laquelle un patch a \u00e9t\u00e9 appliqu\u00e9 pour les bases de " + 
           "donn\u00e9es appartenant aux copies de travail indiqu\u00e9es",
           "*Cause: Status message",
           "*Action: Not an error"
          }
        },
        {PrCgMsgID.EXPFILE_OPTION.ID, 
                       new String[]{
            "    -expfile                Nom et chemin complet du fichier vers lequel le sch\u00e9ma RHP sera export\u00e9",
            "*Cause: Status message",
            "*Action: Not an error"
         }
         },
         {PrCgMsgID.FROMVER_OPTION.ID, 
                   new String[]{
            "    -fromversion            Version de cluster du sch\u00e9ma RHP \u00e0 importer ou mettre \u00e0 niveau, sans points et cinqui\u00e8me num\u00e9ro.",
            "*Cause: Status message",
            "*Action: Not an error"
          }
          },    
          {PrCgMsgID.IMPFILE_OPTION.ID, 
                  new String[]{
           "    -impfile                Nom et chemin complet du fichier \u00e0 partir duquel importer le sch\u00e9ma RHP",
           "*Cause: Status message",
           "*Action: Not an error"
         }
         },
         {PrCgMsgID.MOVEDB_SINGLEINSTANCEDB_PURPOSE.ID, 
                            new String[]{
             "\nD\u00e9place une base de donn\u00e9es mono-instance\n", 
             "*Cause: Status message",
             "*Action: Not an error"
            }
            },
           
            {PrCgMsgID.USAGE_MOVEDB_SINGLEINSTANCEDB.ID, 
            new String[]{ 
                     "Syntaxe : rhpctl move database {-sourcewc <workingcopy_name> |\n" + 
                     "                             -sourcehome <oracle_home_path> [-oraclebase <oraclebase_path>] [-client <cluster_name>]}\n" + 
                     "                            -patchedwc <workingcopy_name>\n                             [-targetnode <node_name>] [-sudouser <sudo_user_name> -sudopath <sudo_binary_location> | -root]\n", 
                     "*Cause: Status message",
                     "*Action: Not an error"
                   } 
           }, 
           
                     {PrCgMsgID.DEFINE_USERACTIONDATA.ID, 
                         new String[]{
                             "    -useractiondata <user_action_data>   Valeur \u00e0 transmettre au param\u00e8tre useractiondata du script useraction", 
                             "*Cause: Status message",
                             "*Action: Not an error"
                      }
                      },           
         {PrCgMsgID.DEFINE_CLUSTERMANIFEST.ID, 
                        new String[]{
             "    -clustermanifest <data_path>    Emplacement du fichier manifeste de cluster",
             "*Cause: Status message",
             "*Action: Not an error"
          }
          },
           {PrCgMsgID.DEFINE_FIRSTNODE.ID, 
                          new String[]{
              "    -firstnode <node_name>      Noeud sur lequel des patches seront appliqu\u00e9s en premier \u00e0 Oracle Clusterware", 
              "*Cause: Status message",
              "*Action: Not an error"
            }
            },
            {PrCgMsgID.RELOCATE_RHPS.ID, 
             new String[]{
               "transfert du serveur Rapid Home Provisioning vers le noeud \"{0}\"...",
               "*Cause: Status message",
               "*Action: Not an error"
               }
            }, 
             {PrCgMsgID.RELOCATE_RHPC.ID, 
                 new String[]{
                   "transfert du client Rapid Home Provisioning vers le noeud \"{0}\"...",
                   "*Cause: Status message",
                   "*Action: Not an error"
                   }
                },
                {PrCgMsgID.DEFINE_CLIENT_122_NAME.ID, 
                                 new String[]{
                                    "    -client <cluster_name>            Nom de cluster client. Doit \u00eatre de version " + 
                                        "12.2 ou sup\u00e9rieure.", 
                                        "*Cause: Status message",
                                        "*Action: Not an error"
                                     }
                                    },  
                 {PrCgMsgID.DEFINE_ADD_IMAGE_TYPE.ID, 
                                  new String[]{
                                      "    -imagetype <image_type>                     " + 
                                      "Nom du type d'image \u00e0 cr\u00e9er", 
                          "*Cause: Status message",
                          "*Action: Not an error"
            }
            },
                  {PrCgMsgID.DEFINE_CLEANPIDS.ID, 
                                           new String[]{
                                       "    -cleanpids           Nettoie les processus \u00e0 l'aide du r\u00e9pertoire de base LPM lors de l'op\u00e9ration de d\u00e9placement Oracle Grid Infrastructure", 
                                       "*Cause: Status message",
                                       "*Action: Not an error"
                                       }
                                   },
                                   
           {PrCgMsgID.EXECUTING_USERACTION.ID, 
                                                new String[]{
                                            "Ex\u00e9cution de l''action utilisateur {0}...", 
                                            "*Cause: Status message",
                                            "*Action: Not an error"
                                            }
                                        },
                                        
            {PrCgMsgID.DONE_EXECUTING_USERACTION.ID, 
                                                new String[]{
                                            "Ex\u00e9cution de l''action utilisateur {0} termin\u00e9e...", 
                                            "*Cause: Status message",
                                            "*Action: Not an error"
                                            }
                                        },
                                        
            {PrCgMsgID.DEFINE_NEW_NODES.ID, 
                   new String[]{
                     "    -newnodes <node_name>:<node_vip>" + 
                         "[:<node_role>][,<node_name>:<node_vip>[:<node_role>]...]" +  
                             "              Liste de noeuds, s\u00e9par\u00e9s par des virgules, " + 
                                 "sur lesquels les infos de param\u00e9trage Oracle Clusterware doivent \u00eatre fournies", 
                                 "*Cause: Status message",
                                 "*Action: Not an error"
                 }
               
              },    

            {PrCgMsgID.DEFINE_SETUPSSH.ID, 
                   new String[]{
                 "    -setupSSH           Configure l'\u00e9quivalence utilisateur SSH sans mot de passe " + 
                     "sur les noeuds distants pour l'utilisateur de fourniture d'infos de param\u00e9trage",
                     "*Cause: Status message",
                     "*Action: Not an error"
              }
              },         
              {PrCgMsgID.DEFINE_DBNAME_OPT2.ID, 
                 new String[]{
               "    -dbname <database_name>    Nom de la base de donn\u00e9es (DB_UNIQUE_NAME)", 
               "*Cause: Status message",
               "*Action: Not an error"
              }
              },
              {PrCgMsgID.DEFINE_FORCE_DELETENODEDB.ID, 
                             new String[]{
                           "    -force    Supprime l'instance apr\u00e8s avoir forc\u00e9 son arr\u00eat", 
                           "*Cause: Status message",
                           "*Action: Not an error"
                          }
                        },
                        {PrCgMsgID.DEFINE_FAILOVER_OPT.ID, 
                            new String[]{
                             "    -failover    Tente de faire basculer sur une autre instance " + 
                                 "les services ex\u00e9cut\u00e9s sur l'instance en cours de suppression", 
                                 "*Cause: Status message",
                                 "*Action: Not an error"
                               }
                            },
         {PrCgMsgID.DUMMY.name(), 
         	new String[]{
  		"Message dummy", 
  		"Cause", 
  		"Action"}
   }
        };
}
